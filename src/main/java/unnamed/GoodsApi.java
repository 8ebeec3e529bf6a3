package unnamed;

import com.tellerex.mall.jixiang.entity.GoodsData;
import com.tellerex.mall.jixiang.entity.ProductItem;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for a product's detail and the recommended products.
 */
public interface GoodsApi {

    /**
     * 商品详情，库存按门店计
     */
    @GET("/api-dev/front/product/detail/{id}")
    Observable<BaseResponse<GoodsData>> goodsDetail(@Path("id") int id, @Query("storeId") int storeId);

    /**
     * 推荐商品
     */
    @GET("/api-dev/front/product/recommend")
    Observable<BaseListResponse<ProductItem>> goodsList();
}
