/*
 * Registers a phone account and resets passwords through the links on the login screen, checking
 * refusal toasts in the order the forms raise them, then logs in with the new password. Each
 * verification code is read back from the test server's store only after the "发送成功" toast, so
 * sending must come before typing the code. The third test resets a store account's password from
 * the shop login screen, where a wrong code is refused before the right one is accepted.
 */
package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.common.ResetPasswordActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.register.RegisterActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

/** Registering by phone (J32) and resetting a password (J34), each followed by a login. */
public class PasswordTest extends AppTest {

    @Test
    public void registerByPhoneThenLogIn() {
        // The login screen stays open under the register screen and is reused for the final login.
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity register = next(RegisterActivity.class);
        // Asking for a code with no phone is refused.
        tap(register.findViewById(R.id.send_code));
        waitForToast("请填写手机号");
        type(register, R.id.et_account, "13700000009");
        tap(register.findViewById(R.id.send_code));
        waitForToast("发送成功");
        // lastCode returns the code the server generated for this phone when the code was sent.
        type(register, R.id.et_code, server.store().lastCode("13700000009"));
        type(register, R.id.et_pwd, "abc123");
        // A confirmation that differs by one character is refused before a matching one is typed.
        type(register, R.id.et_confirmPwd, "abc124");
        tap(register.findViewById(R.id.register_button));
        waitForToast("新密码和确认密码不一致");
        type(register, R.id.et_confirmPwd, "abc123");
        tap(register.findViewById(R.id.register_button));
        waitForToast("注册成功");
        // On success the register screen finishes, leaving the login screen to log in on.
        assertTrue(register.isFinishing());

        logIn(login, "13700000009", "abc123");
    }

    /** Customer reset; a store account's reset (form call) with a wrong code is refused. */
    @Test
    public void resetPasswordThenLogIn() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tv_reset_password));
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        // The reset form checks the phone, then the code, then the new password, so each tap here
        // trips the next check.
        tap(reset.findViewById(R.id.submit));
        waitForToast("请填写手机号");
        type(reset, R.id.et_phone, "13800000002");
        tap(reset.findViewById(R.id.submit));
        waitForToast("请填写验证码");
        tap(reset.findViewById(R.id.sendCode));
        waitForToast("发送成功");
        type(reset, R.id.et_code, server.store().lastCode("13800000002"));
        tap(reset.findViewById(R.id.submit));
        waitForToast("请填写新密码");
        type(reset, R.id.et_pwd, "new456");
        type(reset, R.id.et_confirm_pwd, "new456");
        tap(reset.findViewById(R.id.submit));
        waitForToast("设置成功");
        assertTrue(reset.isFinishing());

        logIn(login, "13800000002", "new456");
    }

    @Test
    public void storeAccountResetNeedsTheRightCode() {
        // Logging in as a customer first makes the shop entry available on the Mine tab.
        MainActivity main = Logins.customer("13900000001");
        tap(AccountTest.mine(main).findViewById(R.id.shop_login));
        LoginActivity login = next(LoginActivity.class);
        tap(login.findViewById(R.id.tv_reset_password));
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.et_phone, "13900000001");
        tap(reset.findViewById(R.id.sendCode));
        waitForToast("发送成功");
        String code = server.store().lastCode("13900000001");
        // Picks a code that surely differs from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(reset, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.et_pwd, "shop789");
        type(reset, R.id.et_confirm_pwd, "shop789");
        tap(reset.findViewById(R.id.submit));
        waitForToast("验证码错误");
        type(reset, R.id.et_code, code);
        tap(reset.findViewById(R.id.submit));
        waitForToast("设置成功");
        // The new password is used on the shop login screen, whose success stores USER_MALL rather
        // than USER.
        type(login, R.id.et_account, "13900000001");
        type(login, R.id.et_password, "shop789");
        tap(login.findViewById(R.id.btn_login));
        waitUntil("role login", () -> MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class) != null);
    }

    /**
     * Launches the app, opens the Mine tab and taps the login prompt to reach the customer login
     * screen.
     */
    private LoginActivity openLogin() {
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        tapText(main, "请点击登录");
        return next(LoginActivity.class);
    }

    /**
     * A login counts only once the stored user appears, and a token must be stored with it.
     */
    private void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        tap(login.findViewById(R.id.btn_login));
        waitUntil("logged in", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null);
        assertNotNull(MMKV.defaultMMKV().decodeString("TOKEN"));
    }
}
