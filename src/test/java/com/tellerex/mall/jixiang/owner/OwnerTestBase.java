package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.account.Logins;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/**
 * Steps the shop-owner tests share: the seeded shop's login through the app's screens (南山科技园店,
 * shop 10, supplied by agent 20), its dashboard tiles, and paid customer orders of the shop (no
 * screen can pay one: WeChat pay, the customers' only way, ends unpaid).
 */
abstract class OwnerTestBase extends AppTest {
    static final String SHOP_PHONE = "13900000001";
    static final int SHOP = 10;

    /** Logs the shop owner in; the dashboard once it shows the shop. */
    protected MallMainActivity loginShop() {
        MallMainActivity main = Logins.role(SHOP_PHONE, null, MallMainActivity.class);
        waitForText(main.getWindow().getDecorView(), "id:10");
        return main;
    }

    /** Taps a tile and starts the screen it opened, which must be of the given class. */
    protected <T extends Activity> T open(Activity from, String tag, Class<T> cls) {
        tap(tile(from, tag));
        return next(cls);
    }

    /** The intent the app started last (not consumed), which must be for the given class. */
    protected static Intent peekStarted(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the app starts a screen (after a request answers), then starts it: of the given class. */
    protected <T extends Activity> T nextAfterCall(Class<T> cls) {
        waitUntil(cls.getSimpleName() + " started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(cls);
    }

    /** Starts the result screen an activity asked for (startActivityForResult), of the given class. */
    protected <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    /** The first shown view of a class under root, or null. */
    protected static <V extends View> V find(View root, Class<V> cls) {
        return first(root, v -> cls.isInstance(v) && v.isShown());
    }

    /**
     * A customer order of the shop, placed and paid (rows as CartOrderRoutes makes them; the
     * bottles taken from the shop's stock): shippingType 1 delivery to an address, 2 pickup with
     * a verify code.
     */
    protected JsonObject paidCustomerOrder(int uid, int shippingType, int productId, int num) {
        Store store = server.store();
        JsonObject product = store.find("products", productId);
        JsonObject stock = store.filter("storeStock", r -> Store.i(r, "storeId") == SHOP && Store.i(r, "productId") == productId).get(0);
        stock.addProperty("salesStock", Store.i(stock, "salesStock") - num);
        stock.addProperty("totalStock", Store.i(stock, "totalStock") - num);
        int id = store.nextId("orders");
        int now = Store.now();
        double price = Store.d(product, "price");
        JsonObject line = new JsonObject();
        line.addProperty("productId", productId);
        line.addProperty("attrId", 100 + productId);
        line.addProperty("storeName", Store.s(product, "storeName"));
        line.addProperty("image", Store.s(product, "image"));
        line.addProperty("price", price);
        line.addProperty("cartNum", num);
        line.addProperty("sku", "默认");
        for (String f : new String[]{"isGive", "giftQuantity", "isReceive", "isReply", "isSupplement"}) {
            line.addProperty(f, 0);
        }
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderId", String.format("ORD20240101000000%04d", id));
        o.addProperty("uid", uid);
        o.addProperty("userType", 1);
        o.addProperty("storeId", SHOP);
        o.addProperty("buyStoreId", 0);
        o.addProperty("status", 0);
        o.addProperty("paid", true);
        o.addProperty("cancelled", false);
        o.addProperty("payType", "offline");
        o.addProperty("payTime", now);
        o.addProperty("payPrice", Store.money(price * num));
        o.addProperty("proTotalPrice", Store.money(price * num));
        o.addProperty("totalNum", num);
        o.addProperty("shippingType", shippingType);
        o.addProperty("addressId", 0);
        o.addProperty("realName", "张三");
        o.addProperty("userPhone", "13800000001");
        o.addProperty("userAddress", shippingType == 1 ? "广东省深圳市南山区科技园1号" : "");
        o.addProperty("verifyCode", shippingType == 2 ? String.format("%08d", 20000000 + id) : "");
        o.addProperty("mark", "");
        for (String f : new String[]{"deliveryType", "deliveryName", "deliveryId", "deliveryCode"}) {
            o.addProperty(f, "");
        }
        o.addProperty("refundStatus", 0);
        o.addProperty("exchangeGoodsId", 0);
        o.addProperty("ctime", now);
        o.addProperty("updateTime", now);
        o.add("orderInfoList", lines);
        return store.insert("orders", o);
    }
}
