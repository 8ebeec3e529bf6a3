package unnamed;

import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.AchieveMentProfitStatisticsData;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for salesman achievements: the shops a salesman brought in and a shop's profit totals.
 */
public interface AchievementApi {

    /**
     * 业务员推广的门店
     */
    @GET("/api-dev/front/business/manager/achievement/list")
    Observable<BaseListResponse<ShopItem>> achievementList(@Query("id") int salesmanId, @Query("page") int page, @Query("limit") int limit);

    /**
     * 门店业绩分润统计
     */
    @GET("/api-dev/front/business/manager/profit/statistics")
    Observable<BaseResponse<AchieveMentProfitStatisticsData>> achieveMentProfitStatistics(@Query("storeId") int storeId);
}
