/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime from
 * these annotations. Each method maps to one request: @Body objects are serialized by the
 * configured converter, @Query and @QueryMap become URL parameters, @Path fills a placeholder in
 * the path, @Field values are form-encoded, and @Part sends one multipart section. Each result is
 * an RxJava Observable wrapping a BaseResponse or BaseListResponse, and the generic argument picks
 * the payload type, such as LoginData for login or Integer for the extraction rate. Every fixed
 * path here begins with a slash, so Retrofit resolves it from the base URL's host root and drops
 * any path the base URL carries.
 */
package unnamed;

import com.tellerex.mall.jixiang.entity.ArticleCategoryItem;
import com.tellerex.mall.jixiang.entity.ArticleItem;
import com.tellerex.mall.jixiang.entity.CashAccountData;
import com.tellerex.mall.jixiang.entity.FileItem;
import com.tellerex.mall.jixiang.entity.HomeData;
import com.tellerex.mall.jixiang.entity.LoginData;
import com.tellerex.mall.jixiang.entity.ProductItem;
import com.tellerex.mall.jixiang.entity.RegisterData;
import com.tellerex.mall.jixiang.request.CompanyCashOutRequest;
import com.tellerex.mall.jixiang.request.ExtractCashRequest;
import com.tellerex.mall.jixiang.request.IdRequest;
import com.tellerex.mall.jixiang.request.LoginRequest;
import com.tellerex.mall.jixiang.request.PersonalCashOutRequest;
import com.tellerex.mall.jixiang.request.RegisterRequest;
import com.tellerex.mall.jixiang.request.ResetPasswordRequest;
import com.tellerex.mall.jixiang.request.registerVipRequest;

import java.util.Map;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.Observable;

public interface ApiService {

    /**
     * 发送验证码
     */
    @POST("/api-dev/front/sendCode")
    Observable<BaseResponse> sendCode(@Query("phone") String phone);


    /**
     * 登录接口
     */
    @POST("/api-dev/front/login")
    Observable<BaseResponse<LoginData>> login(@Body LoginRequest loginRequest);
    /**
     * 商家信息
     */
    @POST("/api-dev/front/store/info/{storeId}")
    Observable<BaseResponse<RegisterData>> shopInfo(@Path("storeId") int storeId);


    /**
     * 登录商城接口
     */
    @POST("/api-dev/front/system/user/login")
    Observable<BaseResponse> mallLogin(@Body LoginRequest loginRequest);

    /**
     * 重置密码
     */
    @POST("/api-dev/front/register/reset")
    Observable<BaseResponse> resetPwd(@Body ResetPasswordRequest request);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/api-dev/front/system/user/change/pwd")
    Observable<BaseResponse> resetPwd(@Field("code") String code, @Field("newPwd") String password, @Field("phone") String phone, @Field("confirmPwd") String confirmPassword);

    /**
     * 注册接口
     */
    @POST("/api-dev/front/store/apply")
    Observable<BaseResponse> register(@Body RegisterRequest registerRequest);


    /**
     * 注册绑定手机接口
     */
    @POST("/api-dev/front/wechat/register/binding/phone")
    Observable<BaseResponse<LoginData>> bindPhone(@Body registerVipRequest registerRequest);

    /**
     * 手机号注册登录接口
     */
    @POST("/api-dev/front/login/mobile")
    Observable<BaseResponse<LoginData>> register(@Body registerVipRequest registerRequest);


    /**
     * 更新企业商家信息接口
     */
    @POST("/api-dev/front/store/update/terminal/info")
    Observable<BaseResponse> updateShopInfo(@Body RegisterRequest registerRequest);

    /**
     * 商售注册结果
     */
    @GET("/api-dev/front/store/apply/record")
    Observable<BaseResponse<RegisterRequest>> registerResult();

    /**
     * 首页
     */
    @GET("/api-dev/front/index")
    Observable<BaseResponse<HomeData>> homeData();

    /**
     * 文章分类列表
     */
    @GET("/api-dev/front/article/category/list")
    Observable<BaseListResponse<ArticleCategoryItem>> articleCategoryList();

    /**
     * 文章列表
     */
    @GET("/api-dev/front/article/list/{cid}")
    Observable<BaseListResponse<ArticleItem>> articleList(@Path("cid") int cid);

    /**
     * 获取文章详情
     */
    @GET("/api-dev/front/article/info")
    Observable<BaseResponse<ArticleItem>> articleDetail(@Query("id") String id);

    /**
     * 商品列表
     */
    @GET("/api-dev/front/products")
    Observable<BaseListResponse<ProductItem>> goodsList(@QueryMap Map<String, Object> params);

    /**
     * 上传图片
     */
    @Multipart
    @Timeout(timeout = 30)
    @POST("/api-dev/front/upload/image")
    Observable<BaseResponse<FileItem>> upload(
            @Part MultipartBody.Part multipartBody, @Query("model") String model, @Query("pid") int pid);


    /**
     * 操作数据
     */

    @POST
    Observable<BaseResponse> operate(@Url String url,@Body  IdRequest request);

    /**
     * 注销账号
     */

    @POST("/api-dev/front/ios/logout")
    Observable<BaseResponse> logOff(@Query("type") int type);

    /**
     * 获取余额提现需要的费率
     */

    @GET("/api-dev/front/extract/rate")
    Observable<BaseResponse<Integer>> extractRate();

    /**
     * 提现
     */

    @POST("/api-dev/front/extract/cash")
    Observable<BaseResponse> extractCash(@Body ExtractCashRequest request);

    /**
     * 个人 提交支付账号
     */

    @POST("/api-dev/front/store/finance/personal/account")
    Observable<BaseResponse> personCashOut(@Body PersonalCashOutRequest request);

    /**
     * 企业 提交支付账号
     */

    @POST("/api-dev/front/store/finance/company/account/first")
    Observable<BaseResponse> companyCashOut(@Body CompanyCashOutRequest request);

    /**
     * 删除支付账号
     */

    @POST("/api-dev/front/store/finance/account/delete")
    Observable<BaseResponse> deleteAccount(@Query("type") int type);

    /**
     * 获取个人信息账户
     */
    @GET("/api-dev/front/store/finance/personal/account/info")
    Observable<BaseResponse<CashAccountData>> getCashAccount();

    /**
     * 获取企业信息账户
     */
    @GET("/api-dev/front/store/finance/company/account/info")
    Observable<BaseResponse<CashAccountData>> getCompanyCashAccount();
}
