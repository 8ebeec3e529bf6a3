package unnamed;

import com.tellerex.mall.jixiang.data.AddressRequest;
import com.tellerex.mall.jixiang.entity.AddressItem;
import com.tellerex.mall.jixiang.entity.AreaData;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for the user's delivery addresses (default/delete go through ApiService.operate).
 */
public interface AddressApi {

    /**
     * 地址列表
     */
    @GET("/api-dev/front/address/list")
    Observable<BaseListResponse<AddressItem>> addressList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 地址详情
     */
    @GET("/api-dev/front/address/detail/{id}")
    Observable<BaseResponse<AddressItem>> detail(@Path("id") int id);

    /**
     * 新增（id 为 0）或修改地址
     */
    @POST("/api-dev/front/address/edit")
    Observable<BaseResponse> edit(@Body AddressRequest request);

    /**
     * 省市区三级列表
     */
    @GET("/api-dev/front/city/list")
    Observable<BaseResponse<List<AreaData>>> area();
}
