package com.tellerex.mall.jixiang.account;

import static org.junit.Assert.assertEquals;
import static com.tellerex.mall.jixiang.AppTest.findText;
import static com.tellerex.mall.jixiang.AppTest.idle;
import static com.tellerex.mall.jixiang.AppTest.tap;
import static com.tellerex.mall.jixiang.AppTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.SplashActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.login.RoleListActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tencent.mmkv.MMKV;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Logs a seeded account in through the app's screens, for tests of later steps (call it from an
 * AppTest, whose server is running): launch, the Mine tab, the customer login; for a role, then
 * the Mine tab's shop_login (shop) or agent_login (agent, provincial, salesman) entry, the role
 * login form and RoleListActivity (tapping the role row whose name is given when the account has
 * several), ending with the role's dashboard started.
 */
public final class Logins {
    public static final String PASSWORD = "123456";

    private Logins() {
    }

    /** Logs a customer in; returns the MainActivity (Mine tab shown, header redrawn). */
    public static MainActivity customer(String phone) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return customer(next(MainActivity.class), phone);
    }

    /** Logs a customer in from the Mine tab of the given main screen, and returns it. */
    public static MainActivity customer(MainActivity main, String phone) {
        tap(findText(main.findViewById(R.id.tab), "我的"));
        View root = main.getWindow().getDecorView();
        waitUntil("Mine tab", () -> findText(root, "请点击登录") != null);
        tap(findText(root, "请点击登录"));
        LoginActivity login = next(LoginActivity.class);
        submit(login, phone);
        waitUntil("customer login", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null);
        // The login screen opens MainActivity again (singleTask: the running one) and finishes; it redraws on LOGIN.
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        return main;
    }

    /**
     * Logs the account in as a role and returns its started dashboard, built and set up (its
     * requests may still be answering: wait for what the test reads).
     *
     * @param role the row of RoleListActivity to tap (store name, e.g. "福田中心店"); null when the
     *             account has one role, which the list picks by itself
     */
    public static <T extends Activity> T role(String phone, String role, Class<T> dashboard) {
        return role(customer(phone), phone, role, dashboard);
    }

    /** As role(phone, role, dashboard), from the Mine tab of a customer already logged in. */
    public static <T extends Activity> T role(MainActivity main, String phone, String role, Class<T> dashboard) {
        View root = main.getWindow().getDecorView();
        String entry = dashboard == MallMainActivity.class ? "门店中心" : "代理中心";
        waitUntil("\"" + entry + "\" on the Mine tab", () -> findText(root, entry) != null);
        tap(findText(root, entry));
        LoginActivity login = next(LoginActivity.class);
        submit(login, phone);
        return pickRole(next(RoleListActivity.class), role, dashboard);
    }

    /** Taps the named role (null: the only one, picked by the list itself); returns the dashboard. */
    public static <T extends Activity> T pickRole(RoleListActivity roles, String role, Class<T> dashboard) {
        if (role != null) {
            RecyclerView list = roles.findViewById(R.id.recyclerview);
            waitUntil("role \"" + role + "\" listed", () -> findText(list, role) != null);
            tap(findText(list, role));
        }
        waitUntil(dashboard.getSimpleName() + " started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(dashboard);
    }

    /**
     * Taps a view that opens PictureSelector's gallery and picks a new image file there (a few
     * bytes under the given name in a fresh folder); returns the file.
     */
    public static File pickImage(View opener, String name) {
        try {
            AppTest.releaseGalleryGuard();
            tap(opener);
            assertEquals(PictureSelectorSupporterActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            File file = new File(Files.createTempDirectory("gallery").toFile(), name);
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setMimeType("image/png");
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(media);
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
            idle();
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void submit(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.btn_login));
    }

    private static Intent nextIntent() {
        waitUntil("an activity started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }
}
