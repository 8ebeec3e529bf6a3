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

public interface ApiService {

    /**
     * 发送验证码
     */
    @POST("/api-dev/front/sendCode")
    ApiObservable<BaseResponse> sendCode(@Query("phone") String phone);


    /**
     * 登录接口
     */
    @POST("/api-dev/front/login")
    ApiObservable<BaseResponse<LoginData>> login(@Body LoginRequest loginRequest);
    /**
     * 商家信息
     */
    @POST("/api-dev/front/store/info/{storeId}")
    ApiObservable<BaseResponse<RegisterData>> shopInfo(@Path("storeId") int storeId);


    /**
     * 登录商城接口
     */
    @POST("/api-dev/front/system/user/login")
    ApiObservable<BaseResponse> mallLogin(@Body LoginRequest loginRequest);

    /**
     * 重置密码
     */
    @POST("/api-dev/front/register/reset")
    ApiObservable<BaseResponse> resetPwd(@Body ResetPasswordRequest password);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/api-dev/front/system/user/change/pwd")
    ApiObservable<BaseResponse> resetPwd(@Field("code") String code, @Field("newPwd") String password, @Field("phone") String phone, @Field("confirmPwd") String p);

    /**
     * 注册接口
     */
    @POST("/api-dev/front/store/apply")
    ApiObservable<BaseResponse> register(@Body RegisterRequest registerRequest);


    /**
     * 注册绑定手机接口
     */
    @POST("/api-dev/front/wechat/register/binding/phone")
    ApiObservable<BaseResponse<LoginData>> bindPhone(@Body registerVipRequest registerRequest);

    /**
     * 手机号注册登录接口
     */
    @POST("/api-dev/front/login/mobile")
    ApiObservable<BaseResponse<LoginData>> register(@Body registerVipRequest registerRequest);


    /**
     * 更新企业商家信息接口
     */
    @POST("/api-dev/front/store/update/terminal/info")
    ApiObservable<BaseResponse> updateShopInfo(@Body RegisterRequest registerRequest);

    /**
     * 商售注册结果
     */
    @GET("/api-dev/front/store/apply/record")
    ApiObservable<BaseResponse<RegisterRequest>> registerResult();

    /**
     * 首页
     */
    @GET("/api-dev/front/index")
    ApiObservable<BaseResponse<HomeData>> homeData();

    /**
     * 文章分类列表
     */
    @GET("/api-dev/front/article/category/list")
    ApiObservable<BaseListResponse<ArticleCategoryItem>> articleCategoryList();

    /**
     * 文章列表
     */
    @GET("/api-dev/front/article/list/{cid}")
    ApiObservable<BaseListResponse<ArticleItem>> articleList(@Path("cid") int cid);

    /**
     * 获取文章详情
     */
    @GET("/api-dev/front/article/info")
    ApiObservable<BaseResponse<ArticleItem>> articleDetail(@Query("id") String cid);

    /**
     * 商品列表
     */
    @GET("/api-dev/front/products")
    ApiObservable<BaseListResponse<ProductItem>> goodsList(@QueryMap Map<String, Object> params);

    /**
     * 上传图片
     */
    @Multipart
    @Timeout(timeout = 30)
    @POST("/api-dev/front/upload/image")
    ApiObservable<BaseResponse<FileItem>> upload(
            @Part MultipartBody.Part multipartBody, @Query("model") String token, @Query("pid") int id);


    /**
     * 操作数据
     */

    @POST
    ApiObservable<BaseResponse> operate(@Url String url,@Body  IdRequest goodsId);

    /**
     * 注销账号
     */

    @POST("/api-dev/front/ios/logout")
    ApiObservable<BaseResponse> logOff(@Query("type") int type);

    /**
     * 获取余额提现需要的费率
     */

    @GET("/api-dev/front/extract/rate")
    ApiObservable<BaseResponse<Integer>> extractRate();

    /**
     * 提现
     */

    @POST("/api-dev/front/extract/cash")
    ApiObservable<BaseResponse> extractCash(@Body ExtractCashRequest e);

    /**
     * 个人 提交支付账号
     */

    @POST("/api-dev/front/store/finance/personal/account")
    ApiObservable<BaseResponse> personCashOut(@Body PersonalCashOutRequest e);

    /**
     * 企业 提交支付账号
     */

    @POST("/api-dev/front/store/finance/company/account/first")
    ApiObservable<BaseResponse> companyCashOut(@Body CompanyCashOutRequest e);

    /**
     * 删除支付账号
     */

    @POST("/api-dev/front/store/finance/account/delete")
    ApiObservable<BaseResponse> deleteAccount(@Query("type") int c);

    /**
     * 获取个人信息账户
     */
    @GET("/api-dev/front/store/finance/personal/account/info")
    ApiObservable<BaseResponse<CashAccountData>> getCashAccount();

    /**
     * 获取企业信息账户
     */
    @GET("/api-dev/front/store/finance/company/account/info")
    ApiObservable<BaseResponse<CashAccountData>> getCompanyCashAccount();
}
