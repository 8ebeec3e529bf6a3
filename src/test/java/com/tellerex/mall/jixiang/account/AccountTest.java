/*
 * Tests the Mine tab and the customer login through the screens, with AppTest's backend
 * replacement answering. One test logs in through the form and checks the stored user and token.
 * Another taps each Mine entry logged out, then after Logins.customer, and checks which activity
 * each starts and its "ID" extra. The last checks the form's refusals and the password eye. Only
 * the login screen is actually built; the other targets are read from the application's queue of
 * started intents.
 */
package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.address.AddressListActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.MineFragment;
import com.tellerex.mall.jixiang.ui.order.OrderPagerActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.user.SettingActivity;
import com.tellerex.mall.jixiang.ui.user.UserActivity;
import com.tencent.mmkv.MMKV;

import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab (J29) and the customer login (J30). */
public class AccountTest extends AppTest {

    @Test
    public void mineTabLoggedOutAsksToLogInAndLoginShowsTheUser() {
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        View root = main.getWindow().getDecorView();
        waitForText(root, "请点击登录");
        assertNull(findText(root, "门店中心"));

        tapText(main, "请点击登录");
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        // The login answers asynchronously, so the test polls until "USER" decodes to a UserData.
        // After that, the next started activity must be MainActivity.
        waitUntil("USER stored", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null);
        assertEquals(MainActivity.class.getName(), startedNext().getComponent().getClassName());
        waitForText(root, "张三");
        assertNotNull(findText(root, "手机号：13800000001 (id:1)"));
        // The stored token is the login's: /user (answering only to a login) sent it.
        assertNotNull(server.session(MMKV.defaultMMKV().decodeString("TOKEN")));
    }

    /** Logged out every entry but customer service opens the login; logged in each its screen. */
    @Test
    public void mineEntriesOpenTheirScreens() {
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        // Logged out, the wait-for-payment entry opens the login instead of the orders. Customer
        // service still opens the web view.
        tap(mine(main).findViewById(R.id.order_wait_pay));
        assertEquals(LoginActivity.class.getName(), startedNext().getComponent().getClassName());
        tap(mine(main).findViewById(R.id.service_no_login));
        assertEquals(X5WebViewActivity.class.getName(), startedNext().getComponent().getClassName());

        // Logins.customer returns a new MainActivity, so main is reassigned and the entries below
        // are looked up in its fragments.
        main = Logins.customer("13800000001");
        assertTarget(main, R.id.photo, UserActivity.class);
        assertTarget(main, R.id.setting, SettingActivity.class);
        assertTarget(main, R.id.address, AddressListActivity.class);
        assertTarget(main, R.id.service, X5WebViewActivity.class);
        // The "ID" extra picks the page: 1 and 2 for these two order entries, and 1 and 2 for the
        // shop and agent logins. A missing extra reads as -1 and fails.
        assertEquals(1, assertTarget(main, R.id.order_wait_erpress, OrderPagerActivity.class).getIntExtra("ID", -1));
        assertEquals(2, assertTarget(main, R.id.order_wait_send, OrderPagerActivity.class).getIntExtra("ID", -1));
        assertTarget(main, R.id.order_exchange, OrderMallExchangePagerActivity.class);
        assertEquals(1, assertTarget(main, R.id.shop_login, LoginActivity.class).getIntExtra("ID", -1));
        assertEquals(2, assertTarget(main, R.id.agent_login, LoginActivity.class).getIntExtra("ID", -1));
    }

    /** The login form's own checks, the server's refusal and the password eye. */
    @Test
    public void loginRefusalsAndPasswordEye() {
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        tapText(main, "请点击登录");
        LoginActivity login = next(LoginActivity.class);
        tap(login.findViewById(R.id.btn_login));
        waitForToast("请输入账号！");
        type(login, R.id.et_account, "13800000001");
        tap(login.findViewById(R.id.btn_login));
        waitForToast("请输入密码！");
        type(login, R.id.et_password, "000000");
        tap(login.findViewById(R.id.btn_login));
        waitForToast("账号或密码错误");
        // A refused login must leave no token behind; startServer cleared MMKV before the test.
        assertNull(MMKV.defaultMMKV().decodeString("TOKEN"));

        EditText password = login.findViewById(R.id.et_password);
        assertEquals(PasswordTransformationMethod.class, password.getTransformationMethod().getClass());
        // The first tap reveals the password, so no password transformation is left. The second
        // tap masks it again.
        tap(login.findViewById(R.id.iv_password_eye));
        assertEquals(false, password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login.findViewById(R.id.iv_password_eye));
        assertEquals(PasswordTransformationMethod.class, password.getTransformationMethod().getClass());
    }

    /**
     * Taps a Mine entry and consumes the next started intent, failing unless it targets the given
     * class. The intent is returned so callers can read its extras.
     */
    private Intent assertTarget(MainActivity main, int id, Class<?> target) {
        tap(mine(main).findViewById(id));
        Intent intent = startedNext();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The Mine tab's view (ids such as photo are used by the other tabs too). */
    static View mine(MainActivity main) {
        // Searches the fragment list for the MineFragment wherever it was added. If it is absent,
        // the test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each tap sees only its own
     * start. A tap that started nothing fails here.
     */
    private Intent startedNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }
}
