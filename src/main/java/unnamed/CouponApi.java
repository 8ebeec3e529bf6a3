package unnamed;

import com.tellerex.mall.jixiang.entity.CouponBuyItem;

import me.goldze.mvvmhabit.http.BaseListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for the user's benefit coupons.
 */
public interface CouponApi {

    /**
     * 福利券列表，type 3 待激活、2 待兑换、1 已兑换
     */
    @GET("/api-dev/front/coupon/buy/list")
    Observable<BaseListResponse<CouponBuyItem>> couponBuyList(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);
}
