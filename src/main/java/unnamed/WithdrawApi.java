package unnamed;

import com.tellerex.mall.jixiang.entity.CashOutRecordItem;

import me.goldze.mvvmhabit.http.BaseListResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for a salesman's withdrawal records.
 */
public interface WithdrawApi {

    /**
     * 提现记录
     */
    @GET("/api-dev/front/business/manager/extract/record")
    Observable<BaseListResponse<CashOutRecordItem>> extractRecordList(@Query("page") int page, @Query("limit") int limit);
}
