/*
 * Receives the WeChat SDK's callbacks for login and share requests, and turns a granted login into
 * a signed-in session. onCreate and onNewIntent hand the launching intent to the SDK, which then
 * calls onReq or onResp. A login code starts one chained request: the code is exchanged for an
 * access token, the WeChat profile is fetched, and the profile is sent to the app's own login
 * endpoint; for an existing account, the token is stored and the user is fetched. The result
 * either opens phone binding for a new account or stores the user, opens the main screen and
 * broadcasts a LOGIN event.
 */
package com.tellerex.mall.jixiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.entity.LoginData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.entity.WeChatAuthRequest;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.register.BindPhoneActivity;

import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.EventMessage;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.UserService;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import me.goldze.mvvmhabit.bus.RxBus;
import unnamed.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    /**
     * Set inside the request chain and read in onSuccess, so the new account can be handed to
     * phone binding.
     */
    private String openId;
    /**
     * Key from the app's login response, assigned in the chain and forwarded to phone binding
     * along with openId.
     */
    String loginKey;

    private void getAccess_token(String code) {
        // Each flatMap runs only after the previous request emits, so an error in any step skips
        // the remaining steps.
        RetrofitClient.getInstance().create(UserService.class)
                .accessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .flatMap(wechatAccessTokenResult -> RetrofitClient.getInstance().create(UserService.class).userInfo(wechatAccessTokenResult.getAccess_token(), wechatAccessTokenResult.getOpenid()))
                .flatMap(wxUserInfoResponse -> {
                    WeChatAuthRequest authRequest = new WeChatAuthRequest();
                    authRequest.setOpenId(wxUserInfoResponse.getOpenid());
                    authRequest.setType("androidWx");
                    authRequest.setAvatarUrl(wxUserInfoResponse.getHeadimgurl());
                    authRequest.setNickName(wxUserInfoResponse.getNickname());
                    authRequest.setGender(wxUserInfoResponse.getSex());
                    openId = wxUserInfoResponse.getOpenid();
                    return RetrofitClient.getInstance().create(UserService.class).wxAuthLogin(authRequest);
                })
                .flatMap(authLoginResultBaseResponse -> {
                    loginKey = authLoginResultBaseResponse.getData().getKey();
                    // A "register" result means no account is linked yet: an empty response with
                    // no data is emitted, and onSuccess takes that as the cue to open phone
                    // binding.
                    if (StringUtils.equals(authLoginResultBaseResponse.getData().getType(), "register")) {
                        return Observable.just(new BaseResponse<UserData>());
                    } else {
                        // Token and uid are saved under fixed MMKV keys before the user is
                        // requested.
                        MMKV.defaultMMKV().encode("TOKEN", authLoginResultBaseResponse.getData().getToken());
                        LoginData loginData = new LoginData();
                        loginData.setUid(authLoginResultBaseResponse.getData().getUid());
                        loginData.setToken(authLoginResultBaseResponse.getData().getToken());
                        MMKV.defaultMMKV().encode("LOGIN_DATA", loginData);
                        return RetrofitClient.getInstance().create(UserService.class).user();
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<UserData>>() {
                    @Override
                    public void onComplete() {
                        // Closes the activity once the chain completes, after onSuccess has
                        // started the next screen.
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserData> model) {
                        // Null data comes only from the register branch of the chain above.
                        if (model.getData() == null) {
                            Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                            intent.putExtra("ID", openId);
                            intent.putExtra("key", loginKey);
                            startActivity(intent);
                        } else {
                            MMKV.defaultMMKV().encode("USER", model.getData());
                            WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                            // Subscribers on the default RxBus learn of the login and receive the
                            // user data.
                            RxBus.getDefault().post(new EventMessage<>("LOGIN", model.getData()));
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent that WeChat delivered.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("-----", "onReq: " + baseReq);
        // Requests coming from WeChat are only logged, and then the activity closes.
        finish();
    }

    /**
     * onResp  处理返回结果 所有基于微信的操作,返回的路径 会在这个类里接受
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.e("-----", "errStr: " + resp.errStr);
        Log.e("-----", "openId: " + resp.openId);
        Log.e("-----", "transaction: " + resp.transaction);

        Log.e("-----", "errCode: " + resp.errCode);
        Log.e("-----", "getType: " + resp.getType());
        Log.e("-----", "checkArgs: " + resp.checkArgs());
        // For denied or cancelled results, the toast depends on whether a share or a login failed;
        // any other non-OK code just closes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                    ToastUtil.runOnUIToast("分享失败");
                } else {
                    ToastUtil.runOnUIToast("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // For a login, finish is left to the request chain's onComplete, so the
                        // activity stays open while the requests run.
                        getAccess_token(((SendAuth.Resp) resp).code);
                        //登陆返回
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        ToastUtil.runOnUIToast("微信分享成功");
                        //分享
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }

    }
}
