package unnamed;

import com.tellerex.mall.jixiang.data.RoleItem;
import com.tellerex.mall.jixiang.entity.AddressItem;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.entity.WeChatAuthRequest;
import com.tellerex.mall.jixiang.entity.WxAccessToken;
import com.tellerex.mall.jixiang.entity.WxAuthResult;
import com.tellerex.mall.jixiang.entity.WxUserInfo;
import com.tellerex.mall.jixiang.request.AgentApplyRequest;
import com.tellerex.mall.jixiang.request.LoginRequest;
import com.tellerex.mall.jixiang.request.UserEditRequest;

import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;

/**
 * Retrofit interface for the account: current user, role login, profile, logout, agent application,
 * WeChat login (and WeChat's own OAuth endpoints, on WeChat's host).
 */
public interface UserService {

    /**
     * 当前用户，选择身份后带身份类型和门店
     */
    @GET("/api-dev/front/user")
    Observable<BaseResponse<UserData>> user();

    /**
     * 账号下的身份列表
     */
    @POST("/api-dev/front/system/user/role/list")
    Observable<BaseListResponse<RoleItem>> roleList(@Body LoginRequest request);

    /**
     * 选择登录身份
     */
    @POST("/api-dev/front/system/user/login/type")
    Observable<BaseResponse> setLoginType(@Body RoleItem item);

    /**
     * 退出登录
     */
    @GET("/api-dev/front/logout")
    Observable<BaseResponse> logOut();

    /**
     * 修改昵称和头像
     */
    @POST("/api-dev/front/user/edit")
    Observable<BaseResponse> userEdit(@Body UserEditRequest request);

    /**
     * 默认收货地址
     */
    @GET("/api-dev/front/address/default")
    Observable<BaseResponse<AddressItem>> defaultAddress();

    /**
     * 申请代理
     */
    @POST("/api-dev/front/proxy/apply")
    Observable<BaseResponse> applyAgent(@Body AgentApplyRequest request);

    /**
     * 微信授权登录
     */
    @POST("/api-dev/front/wechat/authorize/app/login")
    Observable<BaseResponse<WxAuthResult>> wxAuthLogin(@Body WeChatAuthRequest request);

    /**
     * 微信 access_token
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxAccessToken> accessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * 微信用户信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxUserInfo> userInfo(@Query("access_token") String accessToken, @Query("openid") String openid);
}
