/*
 * Tests the logged-in customer's profile screen, settings screen and logout event against the test
 * server and MMKV storage. Both screen tests end in loggedOutAndRestarted, which checks that the
 * stored token and user are cleared, that the server no longer knows the session, and that
 * MainActivity was started again. confirm must run while the question dialog is the latest one.
 * The event test posts the logout message on RxBus directly and rebuilds MainActivity from each
 * intent it starts, relying on the singleTask launch mode declared in the manifest.
 */
package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.user.SettingActivity;
import com.tellerex.mall.jixiang.ui.user.UserActivity;
import com.tencent.mmkv.MMKV;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;
import unnamed.EventMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.robolectric.Shadows.shadowOf;

/** Profile edit and logout (J37), settings and account removal (J38), the logout broadcast (J05). */
public class ProfileTest extends AppTest {

    @Test
    public void editProfileThenLogOut() {
        // The row starts without an avatar, so the later wait for a stored avatar can pass only
        // after the upload is saved.
        server.store().find("users", 1).remove("avatar");
        MainActivity main = Logins.customer("13800000001");
        View mine = AccountTest.mine(main);
        tap(mine.findViewById(R.id.name));
        UserActivity user = next(UserActivity.class);
        EditText name = user.findViewById(R.id.name);
        assertEquals("张三", name.getText().toString());
        // The cursor is placed after the two-character name, so selection starts at 2.
        assertEquals(2, name.getSelectionStart());
        // A name that is only a space counts as empty and is refused.
        name.setText(" ");
        tap(user.findViewById(R.id.save));
        waitForToast("用户姓名不能为空");

        name.setText("张小三");
        tap(user.findViewById(R.id.save));
        waitForToast("保存成功");
        JsonObject row = server.store().find("users", 1);
        assertEquals("张小三", row.get("nickname").getAsString());
        // Picking a photo and saving again uploads it; the stored user gets an avatar only after
        // the server answers.
        Logins.pickImage(user.findViewById(R.id.photo), "me.png");
        tap(user.findViewById(R.id.save));
        waitUntil("avatar saved", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class).getAvatar() != null);
        // The server keeps its own upload path, while the stored user's avatar ends with the
        // picked file's name.
        assertTrue(row.get("avatar").getAsString().startsWith("/upload/"));
        assertTrue(MMKV.defaultMMKV().decodeParcelable("USER", UserData.class).getAvatar().endsWith("me.png"));
        // The Mine tab shows the new name, so the header is redrawn after the save.
        waitForText(mine, "张小三");

        // The token is read before logging out, so its server session can be looked up afterwards.
        String token = MMKV.defaultMMKV().decodeString("TOKEN");
        tap(user.findViewById(R.id.level_out));
        confirm("确认退出登录?");
        loggedOutAndRestarted(token);
    }

    /** The agreement page, then removing the account: it can't log in again. */
    @Test
    public void settingsAgreementAndAccountRemoval() {
        MainActivity main = Logins.customer("13800000002");
        tap(AccountTest.mine(main).findViewById(R.id.setting));
        SettingActivity setting = next(SettingActivity.class);
        // The settings screen shows the app version.
        assertNotNull(findText(setting.getWindow().getDecorView(), "v1.0.0"));
        tap(setting.findViewById(R.id.rule));
        waitUntil("agreement opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewData data = page.getParcelableExtra("DATA");
        assertEquals("用户协议", data.getTitle());
        // The agreement URL is the server's base URL followed by the article path.
        assertEquals(server.baseUrl() + "api/article/3", data.getUrl());
        // Without a matching article the cached page still opens.
        server.store().delete("articles", 3);
        tap(setting.findViewById(R.id.rule));
        // idle() runs pending work, so the started intent is already queued when it is read.
        idle();
        assertEquals(data.getUrl(), ((WebViewData) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("DATA")).getUrl());

        String token = MMKV.defaultMMKV().decodeString("TOKEN");
        tap(setting.findViewById(R.id.logoff));
        confirm("确认注销账号?");
        loggedOutAndRestarted(token);
        // Removing the account sets its state to 0 on the server.
        assertEquals(0, server.store().find("users", 2).get("state").getAsInt());

        // The restart intent is still queued because loggedOutAndRestarted only peeks at it, and
        // next() builds the fresh screen from it.
        MainActivity fresh = next(MainActivity.class);
        tap(findText(fresh.findViewById(R.id.tab), "我的"));
        // While logged out, tapping the name opens the login screen.
        tap(AccountTest.mine(fresh).findViewById(R.id.name));
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        // The removed account is refused with the same message as a wrong password.
        waitForToast("账号或密码错误");
    }

    /** J05: a login returns to the running main screen; each logout starts one, and a closed one no longer reacts. */
    @Test
    public void eachLogoutStartsOneMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest must declare MainActivity as singleTask, which the rest of the test depends
        // on.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Logins.customer(screen.get(), "13800000002");
        // Two rounds show that the replacement screen also reacts to the event exactly once.
        for (int logout = 0; logout < 2; logout++) {
            RxBus.getDefault().post(new EventMessage("EVENT_LOGOUT"));
            idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // A second queued start would mean more than one screen answered the event.
            assertNull(shadowOf(app).getNextStartedActivity());
            // The finished screen is destroyed; the started one takes its place.
            screen.destroy();
            // The next round's screen is built from the intent that was started, as the system
            // would build it.
            screen = Robolectric.buildActivity(MainActivity.class, started).setup();
        }
    }

    /**
     * Casts the latest dialog, checks that it asks the given question, clicks its positive button
     * and runs pending work.
     */
    private void confirm(String question) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), question));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** J05: the stored login is gone, the server's too, and MainActivity starts afresh. */
    private void loggedOutAndRestarted(String token) {
        // Only peeks, so the restart intent stays queued for a later next().
        waitUntil("MainActivity restarted", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(MMKV.defaultMMKV().decodeString("TOKEN"));
        assertNull(MMKV.defaultMMKV().decodeParcelable("USER", UserData.class));
        assertNull(server.session(token));
    }
}
