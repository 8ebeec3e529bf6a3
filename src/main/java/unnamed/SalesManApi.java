package unnamed;

import com.tellerex.mall.jixiang.entity.ProfitSettingData;
import com.tellerex.mall.jixiang.entity.SalesManDetailData;
import com.tellerex.mall.jixiang.entity.SalesManItem;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import io.reactivex.Observable;

/**
 * Retrofit interface for an agent's salesmen: list, count, detail, add/change and the profit share setting.
 */
public interface SalesManApi {

    /**
     * 业务员列表
     */
    @GET("/api-dev/front/business/manager/list")
    Observable<BaseListResponse<SalesManItem>> salesManList(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    /**
     * 分佣比例
     */
    @GET("/api-dev/front/business/manager/profit/setting")
    Observable<BaseResponse<ProfitSettingData>> profitSetting();

    /**
     * 设置分佣比例（百分比）
     */
    @POST("/api-dev/front/business/manager/profit/setting")
    Observable<BaseResponse> profitSetting(@Query("jurisdictionShop") float jurisdictionShop);

    /**
     * 业务员人数
     */
    @GET("/api-dev/front/business/manager/count")
    Observable<BaseResponse<Integer>> salesManCount();

    /**
     * 业务员详情
     */
    @GET("/api-dev/front/business/manager/info/{id}")
    Observable<BaseResponse<SalesManDetailData>> salesManDetailInfo(@Path("id") int id);

    /**
     * 新增或修改业务员，url 为 /api-dev/front/business/manager/add 或 /change
     */
    @POST
    Observable<BaseResponse> modifySalesMan(@Url String url, @Body SalesManDetailData data);
}
