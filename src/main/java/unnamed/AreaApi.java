package unnamed;

import com.tellerex.mall.jixiang.entity.AreaData;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for region data: the province/city/district tree and the payout area list.
 */
public interface AreaApi {

    /**
     * 省市区三级列表
     */
    @GET("/api-dev/front/city/list")
    Observable<BaseResponse<List<AreaData>>> area();

    /**
     * 提现开户地区，data 为 AreaItem 列表的 JSON 文本
     */
    @GET("/api-dev/front/store/finance/area/list")
    Observable<BaseResponse<String>> areaList(@Query("type") int type);
}
