/*
 * Plays the WeChat app's side of login and sharing: it builds SDK response objects, sends them
 * through MMessageActV2 to WXEntryActivity, and builds that activity from the intent it produces.
 * The mall.wxApiBase system property sends the app's WeChat OAuth calls to the test server for
 * each test and is cleared afterwards. The first test binds a phone to a new WeChat code and then
 * logs in with the same code. The second covers a denied login, a wrong bind code and three share
 * results.
 */
package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.register.BindPhoneActivity;
import com.tellerex.mall.jixiang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * WeChat login (J03) and binding a phone to a first WeChat login (J33). WeChat's app is played by
 * the test: it answers through the SDK's own channel to the app's WXEntryActivity, and WeChat's
 * OAuth API is the server's stand-in (mall.wxApiBase).
 */
public class WeChatTest extends AppTest {

    @Before
    public void pointWeChatAtTheServer() {
        // The property is set before any screen starts, so every WeChat API call in the test goes
        // to this test's server.
        System.setProperty("mall.wxApiBase", server.baseUrl());
    }

    @After
    public void unsetWeChat() {
        // Clearing it stops a later test from reaching a server that is no longer running.
        System.clearProperty("mall.wxApiBase");
    }

    @Test
    public void firstWeChatLoginBindsAPhoneThenTheNextLogsIn() {
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        tapText(main, "请点击登录");
        LoginActivity login = next(LoginActivity.class);
        // The login button only reports that WeChat is not installed; the test then answers as
        // WeChat would.
        tap(login.findViewById(R.id.btn_wx_login));
        waitForToast("您还未安装微信客户端");

        // This code is not yet linked to any account, so the app asks for a phone to bind.
        weChatAnswers(auth("wx-code-1"));
        waitUntil("bind phone opened", this::started);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        tap(bind.findViewById(R.id.register_button));
        waitForToast("请填写手机号");
        ((EditText) bind.findViewById(R.id.et_account)).setText("13800000002");
        tap(bind.findViewById(R.id.register_button));
        waitForToast("请填写验证码");
        tap(bind.findViewById(R.id.send_code));
        waitForToast("发送成功");
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.store().lastCode("13800000002"));
        tap(bind.findViewById(R.id.register_button));
        waitForToast("绑定成功");
        // Binding alone does not log in, so no token is stored yet.
        assertNull(MMKV.defaultMMKV().decodeString("TOKEN"));

        // The same code is now linked to the bound phone, so it logs straight in to the main
        // screen.
        weChatAnswers(auth("wx-code-1"));
        waitUntil("home opened", this::started);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李四", MMKV.defaultMMKV().decodeParcelable("USER", UserData.class).getNickname());
        assertNotNull(server.session(MMKV.defaultMMKV().decodeString("TOKEN")));
    }

    /** A refused login, a wrong bind code, and share results. */
    @Test
    public void refusalsAndShareResults() {
        // A denied login has no code; the entry activity finishes and reports the failure.
        SendAuth.Resp denied = auth(null);
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(weChatAnswers(denied).isFinishing());
        waitForToast("登录失败");

        // Another unlinked code opens the bind screen again.
        weChatAnswers(auth("wx-code-2"));
        waitUntil("bind phone opened", this::started);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_account)).setText("13800000001");
        tap(bind.findViewById(R.id.send_code));
        waitForToast("发送成功");
        ((EditText) bind.findViewById(R.id.et_code)).setText("000000".equals(server.store().lastCode("13800000001")) ? "111111" : "000000");
        tap(bind.findViewById(R.id.register_button));
        waitForToast("验证码错误");

        // With errCode left at its default, the share counts as a success.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        weChatAnswers(shared);
        waitForToast("微信分享成功");
        // A cancelled share and a failed send both finish the entry activity; only the cancel's
        // toast is checked.
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(weChatAnswers(shared).isFinishing());
        waitForToast("分享失败");
        shared.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        assertTrue(weChatAnswers(shared).isFinishing());
    }

    /**
     * Builds a successful login response carrying the given code and the "wechat_login" state.
     */
    private static SendAuth.Resp auth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_login";
        return resp;
    }

    /** WeChat's answer, sent to the app's entry activity the way the WeChat app sends it. */
    private WXEntryActivity weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response is written into the bundle the way the SDK carries it to the target
        // activity.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send() must report success; Robolectric records the intent it starts instead of
        // launching anything.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // WeChat's app marks its messages with this key (the SDK checks it, the channel leaves it out).
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup() runs the entry activity's start-up, where it handles the intent; idle() then
        // runs the work it queued.
        ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        idle();
        return wx.get();
    }

    /**
     * Peeks without consuming, so next() can still take the started intent.
     */
    private boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
