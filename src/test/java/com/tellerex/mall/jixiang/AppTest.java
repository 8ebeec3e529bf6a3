package com.tellerex.mall.jixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tellerex.mall.jixiang.ui.SplashActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.bus.RxBus;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.MallServer;

/**
 * Base of the app's tests: a fresh backend replacement per test, the app pointed at it, and the
 * steps a person takes (launch, tap, type, read the screen) with the main looper idled while the
 * network answers on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** What the app asks for to read the location. */
    protected static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    protected MallServer server;
    protected final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServer() {
        server = MallServer.start();
        System.setProperty("mall.baseUrl", server.baseUrl());
        MMKV.defaultMMKV().clearAll();
        // ARouter keeps the Application of its first init in statics, which outlive a test's
        // Application here (one process runs every test): it starts over on this one, as a fresh
        // process does.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        // The same for the event bus: the screens of earlier tests must not hear this one's events.
        try {
            Field bus = RxBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        releaseGalleryGuard();
        // An exception the app leaves uncaught on its main thread ends the app on a device: here it fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    /**
     * PictureSelector ignores a tap that comes within a moment of its last one, kept in a static
     * field by the host's clock: set back, the next tap opens the gallery.
     */
    public static void releaseGalleryGuard() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // Work still running on Rx threads (a countdown, a late answer) would post into the next
        // test's main looper: its threads end with the test, as they do with a process.
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** Starts the launcher activity as a device would and follows it to MainActivity. */
    protected MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return next(MainActivity.class);
    }

    /** Starts the activity the app asked for last, which must be of the given class. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the backend answers on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" on screen", () -> findText(root, text) != null);
    }

    /** Waits for a toast: a plain one (the app's ToastUtil) or one with its own view (utilcode's ToastUtils). */
    protected void waitForToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> toastShown(text));
    }

    /** Whether the latest toast says this text. */
    public static boolean toastShown(String text) {
        if (text.equals(ShadowToast.getTextOfLatestToast())) {
            return true;
        }
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && says(toast.getView(), text);
    }

    /** Whether a view or one under it shows exactly this text (a toast's view is never attached). */
    private static boolean says(View v, String text) {
        return first(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString())) != null;
    }

    /** The first view under root (root included), in layout order, that matches; null when none. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V first(View root, Predicate<View> match) {
        if (match.test(root)) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the edit text with this id, as a keyboard does. */
    protected void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        assertNotNull("no field " + a.getResources().getResourceEntryName(id), field);
        field.setText(text);
        idle();
    }

    /** The next started activity's intent, without consuming it; null when none. */
    protected Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** A dashboard tile: the view carrying this tag and no id. */
    protected static View tile(Activity a, String tag) {
        View v = tile(a.getWindow().getDecorView(), tag);
        assertNotNull("no tile " + tag, v);
        return v;
    }

    private static View tile(View root, String tag) {
        return first(root, v -> tag.equals(v.getTag()) && v.getId() == View.NO_ID);
    }

    /** The shown view whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        return first(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** Every text on screen, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected void tapText(Activity activity, String text) {
        TextView view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen: " + texts(activity.getWindow().getDecorView()), view);
        tap(view);
    }

    /** Taps a view, or the nearest clickable ancestor, as a finger would. */
    public static void tap(View view) {
        assertNotNull(view);
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    // ---- the app's calls, for the steps before the one under test ----

    /** One call as the app makes it: the whole envelope {code, msg, data}, plus "token" when the answer handed one out. */
    protected JsonObject envelope(String token, String method, String path, JsonObject body) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path.substring(1));
        if (token != null) {
            b.header("Authori-zation", token);
        }
        if ("POST".equals(method)) {
            b.post(RequestBody.create(MediaType.parse("application/json"), body == null ? "{}" : body.toString()));
        }
        try (Response r = http.newCall(b.build()).execute()) {
            JsonObject env = JsonParser.parseString(r.body().string()).getAsJsonObject();
            if (r.header("Authori-zation") != null) {
                env.addProperty("token", r.header("Authori-zation"));
            }
            return env;
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** One call as the app makes it; answers the envelope's data (fails the test on a refusal). */
    protected JsonObject call(String token, String method, String path, JsonObject body) {
        JsonObject env = envelope(token, method, path, body);
        assertEquals(path + ": " + env.get("msg"), 200, env.get("code").getAsInt());
        return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
    }

    /** The role login (LoginActivity SHOP/AGENT + RoleListActivity) of an account as one of its stores: the token. */
    protected String roleLogin(String account, int storeId) {
        JsonObject login = new JsonObject();
        login.addProperty("account", account);
        login.addProperty("password", "123456");
        String token = envelope(null, "POST", "/api-dev/front/system/user/role/list", login).get("token").getAsString();
        JsonObject role = new JsonObject();
        role.addProperty("id", storeId);
        call(token, "POST", "/api-dev/front/system/user/login/type", role);
        return token;
    }

    /**
     * A shop's restock (PurchaseListActivity) delivered to its address and paid from its balance
     * (OrderPayActivity): the order number.
     */
    protected String paidPurchase(String token, int productId, int bottles) {
        return paidPurchase(token, productId, bottles, 1);
    }

    /** A role's buy-now purchase pre-order of one product, as its restock list makes it; its number. */
    protected String purchasePreOrder(String token, int productId, int bottles) {
        JsonObject line = new JsonObject();
        line.addProperty("attrValueId", 0);
        line.addProperty("productId", productId);
        line.addProperty("productNum", bottles);
        line.addProperty("storeId", 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject pre = new JsonObject();
        pre.addProperty("preOrderType", "buyNow");
        pre.addProperty("userType", 2);
        pre.add("orderDetails", lines);
        return call(token, "POST", "/api-dev/front/order/pre/order", pre).get("preOrderNo").getAsString();
    }

    /** As paidPurchase, with shippingType 1 delivery or 2 pickup at the supplier. */
    protected String paidPurchase(String token, int productId, int bottles, int shippingType) {
        JsonObject area = new JsonObject();
        area.addProperty("province", "广东省");
        area.addProperty("city", "深圳市");
        area.addProperty("cityId", 0);
        area.addProperty("district", "南山区");
        JsonObject address = new JsonObject();
        address.addProperty("id", 0);
        address.addProperty("realName", "王店长");
        address.addProperty("phone", "13900000001");
        address.addProperty("detail", "科技南一路18号");
        address.addProperty("isDefault", true);
        address.add("address", area);
        call(token, "POST", "/api-dev/front/address/edit", address);
        int addressId = call(token, "GET", "/api-dev/front/address/default", null).get("id").getAsInt();

        String preOrderNo = purchasePreOrder(token, productId, bottles);
        JsonObject create = new JsonObject();
        create.addProperty("preOrderNo", preOrderNo);
        create.addProperty("shippingType", shippingType);
        create.addProperty("addressId", shippingType == 1 ? addressId : 0);
        create.addProperty("realName", "王店长");
        create.addProperty("phone", "13900000001");
        create.addProperty("payType", "yue");
        create.addProperty("payChannel", "weixinAppAndroid");
        create.addProperty("userType", 2);
        create.addProperty("mark", "");
        String orderNo = call(token, "POST", "/api-dev/front/order/create", create).get("orderNo").getAsString();
        JsonObject pay = new JsonObject();
        pay.addProperty("orderNo", orderNo);
        pay.addProperty("payType", "yue");
        pay.addProperty("payChannel", "weixinAppAndroid");
        pay.addProperty("scene", 0);
        call(token, "POST", "/api-dev/front/pay/payment", pay);
        return orderNo;
    }

    /** SendGoodsActivity's courier shipping by the supplier (its role token). */
    protected void shipByCourier(String supplierToken, String orderNo, String trackingNo) {
        JsonObject send = new JsonObject();
        send.addProperty("orderId", orderNo);
        send.addProperty("isMerchantDistribution", 2);
        send.addProperty("expressCompany", "顺丰速运");
        send.addProperty("expressCode", "SF");
        send.addProperty("expressOrderId", trackingNo);
        send.add("giveList", new JsonArray());
        call(supplierToken, "POST", "/api-dev/front/order/deliver/goods", send);
    }
}
