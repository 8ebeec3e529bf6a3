/*
 * Declares the Retrofit endpoints for the mall backend, covering store center data, declarations,
 * finance, stock, coupon redemption, staff members, materials and agent store lists. Each method
 * returns an RxJava Observable holding a BaseResponse for a single object or a BaseListResponse
 * for a list. Retrofit resolves paths that begin with a slash against the host of the base URL and
 * replaces any path the base URL carries. The declare method instead takes its whole address
 * through @Url. With the RxJava call adapter, each Observable is cold, so the HTTP request runs
 * once per subscription and not when the method is called.
 */
package unnamed;

import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.BillItem;
import com.tellerex.mall.jixiang.entity.CouponData;
import com.tellerex.mall.jixiang.entity.DeclareDetailItem;
import com.tellerex.mall.jixiang.entity.DeclareItem;
import com.tellerex.mall.jixiang.entity.FinanceData;
import com.tellerex.mall.jixiang.entity.InComeItem;
import com.tellerex.mall.jixiang.entity.InComeSubTotalData;
import com.tellerex.mall.jixiang.entity.MaterialDetailData;
import com.tellerex.mall.jixiang.entity.MaterialItem;
import com.tellerex.mall.jixiang.entity.MembersItem;
import com.tellerex.mall.jixiang.entity.ReceiveCouponItem;
import com.tellerex.mall.jixiang.entity.ReceiveCouponUseItem;
import com.tellerex.mall.jixiang.entity.SalesManCenterData;
import com.tellerex.mall.jixiang.entity.StockDetailItem;
import com.tellerex.mall.jixiang.entity.StockItem;
import com.tellerex.mall.jixiang.entity.StockStatisticsData;
import com.tellerex.mall.jixiang.entity.StoreCenterData;
import com.tellerex.mall.jixiang.request.DeclareRequest;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.Observable;

public  interface MallApi {
    //店铺中心数据
    @GET("/api-dev/front/store/center")
    Observable<BaseResponse<StoreCenterData>> storeCenter(@Query("storeId") int storeId);

    //申报列表
    @GET("/api-dev/front/declare/product/list")
    Observable<BaseListResponse<DeclareItem>> declareList();



    //申报
    @POST()
    Observable<BaseResponse> declare(@Url String path, @Body DeclareRequest request);

    //申报处理
    @POST("/api-dev/front/declare/deal")
    Observable<BaseResponse> declareDeal();

    //申报安装
    @POST("/api-dev/front/declare/complete")
    Observable<BaseResponse> declareComplete(@Query("id") int id);

    //申报明细列表
    @GET("/api-dev/front/declare/list/{type}/{state}")
    Observable<BaseListResponse<DeclareDetailItem>> declareDetailList(@Path("type") int type, @Path("state") int state, @QueryMap Map<String, Object> queryMap);

    //财务统计
    @GET("/api-dev/front/store/finance/count")
    Observable<BaseResponse<FinanceData>> financeData();

    //账单
    @GET("/api-dev/front/store/finance/List")
    Observable<BaseListResponse<InComeItem>> inComeList(@QueryMap HashMap<String, Object> queryMapId);

    //库存列表
    @GET("/api-dev/front/store/stock/list")
    Observable<BaseListResponse<StockItem>> stockList(@Query("storeId") int storeId, @Query("page") int page, @Query("limit") int limit);

    //库存统计
    @GET("/api-dev/front/store/stock/info/count/{productId}")
    Observable<BaseResponse<StockStatisticsData>> stockStatisticsData(@Path("productId") int productId);

    //库存明细账
    @GET("/api-dev/front/store/stock/info/record")
    Observable<BaseListResponse<StockDetailItem>> stockDetailList(@Query("productId") int productId, @Query("type") int type, @Query("page") int page, @Query("limit") int limit);

   //门店入账明细
   @GET("/api-dev/front/store/finance/list/subtotal")
   Observable<BaseResponse<InComeSubTotalData>> subTotal(@Query("date") String date, @Query("status") int status,@Query("type") int type);

   //提现记录
   @GET("/api-dev/front/extract/record")
   Observable<BaseListResponse<BillItem>> extractList(@QueryMap HashMap<String, Object> queryMapId);

    //查询领卡信息
    @GET("/api-dev/front/receive/coupon/info")
    Observable<BaseResponse<CouponData>> couponInfo(@Query("couponCode") String couponCode);

    //验证码校验
    //couponCode 用户领卡码 quantity 使用数量
    @POST("/api-dev/front/receive/coupon/use/{couponCode}/{quantity}")
    Observable<BaseResponse> checkCouponCode(@Path("couponCode") String couponCode, @Path("quantity") int quantity);


    //代领取次数列表
    @GET("/api-dev/front/store/receive/record")
    Observable<BaseListResponse<ReceiveCouponItem>> receiveList(@Query("sort") int sort, @Query("page") int page, @Query("limit") int limit);


    //代领卡支出记录
    @GET("/api-dev/front/store/receive/record/use")
    Observable<BaseListResponse<ReceiveCouponUseItem>> receiveRecordList(@Query("page") int page, @Query("limit") int limit);


    //代充账单列表
    @GET("/api-dev/front/recharge/bill/record")
    Observable<BaseListResponse<BillItem>> billList(@QueryMap HashMap<String, Object> queryMapId);


    //成员列表
    @GET("/api-dev/front/system/user/staff/list")
    Observable<BaseListResponse<MembersItem>> membersList(@Query("page") int page, @Query("limit") int limit);

    //物料详情
    @GET("/api-dev/front/store/material/info/{id}")
    Observable<BaseResponse<MaterialDetailData>> materialDetail(@Path("id") int id);

    //物料列表
    @GET("/api-dev/front/store/material/list")
    Observable<BaseListResponse<MaterialItem>> materialList(@Query("page") int page, @Query("limit") int limit);

    //删除成员
    @POST("/api-dev/front/system/user/unbind/staff")
    Observable<BaseResponse> deleteMembers(@Query("userId") int userId);


    //修改门店信息
    @POST("/api-dev/front/store/update/terminal/info")
    Observable<BaseResponse> updateStoreInfo(@Body ShopDetailData shopDetailData);



    //代理商的店铺列表
    @POST("/api-dev/front/store/subordinate/list")
    Observable<BaseListResponse<ShopItem>> agentStoreList(@QueryMap Map<String, Object> queryMapId);


    //业务经理数据中心
    @GET("/api-dev/front/business/manager/data/statistics")
    Observable<BaseResponse<SalesManCenterData>> salesManStoreCenter(@Query("storeId") int storeId);
}
