package unnamed;

import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.AchieveMentProfitItem;

import me.goldze.mvvmhabit.http.BaseListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for the logged-in salesman: the shops in their charge and a shop's profit rows.
 */
public interface SalesManService {

    /**
     * 管辖门店，type 1 本辖区、2 跨辖区（无代理）、3 跨辖区（有代理）
     */
    @GET("/api-dev/front/business/manager/store/list")
    Observable<BaseListResponse<ShopItem>> shopList(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    /**
     * 业绩分润明细，type 1 待结算、2 已结算、3 冻结中
     */
    @GET("/api-dev/front/business/manager/profit/list")
    Observable<BaseListResponse<AchieveMentProfitItem>> achieveMentProfitList(@Query("storeId") int storeId, @Query("type") int type, @Query("page") int page, @Query("limit") int limit);
}
