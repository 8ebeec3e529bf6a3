/*
 * Declares the app's order, balance, exchange-goods, verification, logistics and payment HTTP
 * endpoints as a Retrofit interface. Retrofit generates the implementation, and each method
 * returns an RxJava Observable that performs the request when subscribed. Single results are
 * wrapped in BaseResponse and lists in BaseListResponse. Calls with no typed payload use the raw
 * BaseResponse. Every path begins with "/", so Retrofit resolves it against the host root of the
 * base URL and drops any path segment that base URL carries. The list endpoints page through
 * results with page and limit query values supplied by the caller.
 */
package unnamed;

import com.tellerex.mall.jixiang.entity.BalanceData;
import com.tellerex.mall.jixiang.entity.CheckOrderCodeData;
import com.tellerex.mall.jixiang.entity.ExchangeOrderDetailData;
import com.tellerex.mall.jixiang.entity.ExpressCompany;
import com.tellerex.mall.jixiang.entity.ExpressData;
import com.tellerex.mall.jixiang.entity.OrderCreateData;
import com.tellerex.mall.jixiang.entity.OrderDetailData;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.entity.OrderPayPreData;
import com.tellerex.mall.jixiang.entity.OrderPreCarRequest;
import com.tellerex.mall.jixiang.entity.OrderPrePayData;
import com.tellerex.mall.jixiang.entity.OrderPreRequest;
import com.tellerex.mall.jixiang.entity.OrderStatisticsData;
import com.tellerex.mall.jixiang.entity.OrderStatisticsVipData;
import com.tellerex.mall.jixiang.request.CheckOrderRequest;
import com.tellerex.mall.jixiang.request.DeliverGoodsRequest;
import com.tellerex.mall.jixiang.request.ExchangeGoodsOperateRequest;
import com.tellerex.mall.jixiang.request.ExchangeGoodsRequest;
import com.tellerex.mall.jixiang.request.OrderCreateRequest;
import com.tellerex.mall.jixiang.request.OrderPayRequest;
import com.tellerex.mall.jixiang.request.OrderPreMallRequest;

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
 * orderPre is overloaded, and orderMallPre and both orderPre variants POST to the same pre-order
 * path. Only the body class differs, so the compile-time type of the request object decides which
 * declaration is used. orderData and orderStatistics GET the same path but parse the reply into
 * different data classes. orderCancel and takeOrder send the order id as a query value on a POST
 * with no body. In orderList the parameter named status is sent as "type". Its storeId is a boxed
 * Integer, so passing null makes Retrofit leave that query value out of the URL.
 */
public interface OrderApi {
    /**
     * 我的余额
     */
    @GET("/api-dev/front/store/finance/count")
    Observable<BaseResponse<BalanceData>> balance();

    /**
     * 取消兑换商品
     */
    @POST("/api-dev/front/order/exchange/goods/cancel/{id}")
    Observable<BaseResponse> cancel(@Path("id") int id);

    /**
     * 验证订单
     */
    @POST("/api-dev/front/order/verify/order")
    Observable<BaseResponse> checkOrder(@Body CheckOrderRequest request);

    /**
     * 验证信息
     */
    @GET("/api-dev/front/order/verify/order/detail")
    Observable<BaseResponse<CheckOrderCodeData>> checkOrderDetail(@Query("code") String code);

    /**
     * 供酒商-客户订单列表
     */
    @GET("/api-dev/front/store/customer/order/list")
    Observable<BaseListResponse<OrderItem>> customerOrderList(@Query("status") int status,
                                                              @Query("page") int page,
                                                              @Query("limit") int limit);

    /**
     * 发货
     */
    @POST("/api-dev/front/order/deliver/goods")
    Observable<BaseResponse> deliver(@Body DeliverGoodsRequest request);

    /**
     * 订单详情
     */
    @GET("/api-dev/front/order/detail/{orderId}")
    Observable<BaseResponse<OrderDetailData>> detail(@Path("orderId") String orderId);

    /**
     * 供酒商-审核兑换商品
     */
    @POST("/api-dev/front/order/exchange/goods/audit")
    Observable<BaseResponse> exchangeGoods(@Body ExchangeGoodsOperateRequest request);

    /**
     * 兑换商品详情
     */
    @GET("/api-dev/front/order/exchange/goods/info/{id}")
    Observable<BaseResponse<ExchangeOrderDetailData>> exchangeOrderDetail(@Path("id") int id,
                                                                          @Query("storeId") int storeId);

    /**
     * 查询物流
     */
    @GET("/api-dev/front/order/express/{orderId}")
    Observable<BaseResponse<ExpressData>> express(@Path("orderId") String orderId);

    /**
     * 供酒商-快递公司列表
     */
    @GET("/api-dev/front/order/logistics/company")
    Observable<BaseListResponse<ExpressCompany>> expressCompany();

    /**
     * 取消订单
     */
    @POST("/api-dev/front/order/cancel")
    Observable<BaseResponse> orderCancel(@Query("id") int orderId);

    /**
     * 创建订单
     */
    @POST("/api-dev/front/order/create")
    Observable<BaseResponse<OrderCreateData>> orderCreate(@Body OrderCreateRequest request);

    /**
     * 订单统计数据
     */
    @GET("/api-dev/front/order/data")
    Observable<BaseResponse<OrderStatisticsVipData>> orderData();

    /**
     * 兑换商品
     */
    @POST("/api-dev/front/order/exchange/goods")
    Observable<BaseResponse> orderExchangeGoods(@Body ExchangeGoodsRequest request);

    /**
     * 用户订单列表
     */
    @GET("/api-dev/front/order/list")
    Observable<BaseListResponse<OrderItem>> orderList(@Query("type") int status,
                                                      @Query("storeId") Integer storeId,
                                                      @Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * 商品订单预下单
     */
    @POST("/api-dev/front/order/pre/order")
    Observable<BaseResponse<OrderPrePayData>> orderMallPre(@Body OrderPreMallRequest request);

    /**
     * 酒车预下单
     */
    @POST("/api-dev/front/order/pre/order")
    Observable<BaseResponse<OrderPrePayData>> orderPre(@Body OrderPreCarRequest request);

    /**
     * 预下单
     */
    @POST("/api-dev/front/order/pre/order")
    Observable<BaseResponse<OrderPrePayData>> orderPre(@Body OrderPreRequest request);

    /**
     * 退货原因列表
     */
    @GET("/api-dev/front/order/refund/reason")
    Observable<BaseResponse<List<String>>> orderRefundReason();

    /**
     * 订单统计数据
     */
    @GET("/api-dev/front/order/data")
    Observable<BaseResponse<OrderStatisticsData>> orderStatistics();

    /**
     * 供酒商-订单列表
     */
    @GET("/api-dev/front/store/order/list")
    Observable<BaseListResponse<OrderItem>> orderStoreList(@Query("status") int status,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    /**
     * 供酒商-订单统计数据
     */
    @GET("/api-dev/front/store/order/count")
    Observable<BaseResponse<OrderStatisticsData>> orderStoreStatistics();

    /**
     * 支付
     */
    @POST("/api-dev/front/pay/payment")
    Observable<BaseResponse<OrderCreateData>> pay(@Body OrderPayRequest request);

    /**
     * 加载预下单订单详情
     */
    @GET("/api-dev/front/order/load/pre/{preOrderNo}")
    Observable<BaseResponse<OrderPayPreData>> preOrder(@Path("preOrderNo") String preOrderNo);

    /**
     * 订单确认收货
     */
    @POST("/api-dev/front/order/take")
    Observable<BaseResponse> takeOrder(@Query("id") int orderNo);
}
