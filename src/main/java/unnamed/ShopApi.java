package unnamed;

import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.data.ShopItem;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import io.reactivex.Observable;

/**
 * Retrofit interface for the service shops: list (nearest first when a location is given) and detail.
 */
public interface ShopApi {

    /**
     * 门店列表，参数 page、limit、storeName、latitude、longitude
     */
    @GET("/api-dev/front/store/list")
    Observable<BaseListResponse<ShopItem>> shopList(@QueryMap Map<String, Object> params);

    /**
     * 门店详情
     */
    @GET("/api-dev/front/store/detail/{id}")
    Observable<BaseResponse<ShopDetailData>> shopDetail(@Path("id") int id);

    /**
     * 门店详情，带距离
     */
    @GET("/api-dev/front/store/detail/{id}")
    Observable<BaseResponse<ShopDetailData>> shopDetail(@Path("id") int id, @Query("latitude") double latitude, @Query("longitude") double longitude);
}
