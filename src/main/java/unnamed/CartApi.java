package unnamed;

import com.tellerex.mall.jixiang.entity.CarItem;
import com.tellerex.mall.jixiang.entity.CartSaveRequest;
import com.tellerex.mall.jixiang.entity.OrderTotalData;

import java.util.List;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for the shopping cart of one shop.
 */
public interface CartApi {

    /**
     * 购物车列表
     */
    @GET("/api-dev/front/cart/list")
    Observable<BaseListResponse<CarItem>> carList(@Query("storeId") int storeId, @Query("isValid") boolean isValid, @Query("page") int page, @Query("limit") int limit);

    /**
     * 购物车数量，type 为 total（件数）或 sum（数量合计）
     */
    @GET("/api-dev/front/cart/count")
    Observable<BaseResponse<OrderTotalData>> orderCount(@Query("numType") boolean numType, @Query("type") String type, @Query("storeId") int storeId);

    /**
     * 加入购物车
     */
    @POST("/api-dev/front/cart/save")
    Observable<BaseResponse> addCar(@Body CartSaveRequest request);

    /**
     * 删除购物车，ids 逐个作为查询参数发送
     */
    @POST("/api-dev/front/cart/delete")
    Observable<BaseResponse> delete(@Query("ids") List<Integer> ids);
}
