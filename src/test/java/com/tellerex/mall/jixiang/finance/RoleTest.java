package com.tellerex.mall.jixiang.finance;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.login.RoleListActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.Store;

/**
 * Steps shared by the finance and coupon tests: the customer login from the Mine tab, the role
 * login that opens a role's dashboard, typing, and reading lists.
 */
public abstract class RoleTest extends AppTest {

    /** Launches the app and logs in as a customer from the Mine tab; returns the main screen. */
    protected MainActivity loginCustomer(String account) {
        MainActivity main = launch();
        tap(findText(main.findViewById(R.id.tab), "我的"));
        waitForText(main.getWindow().getDecorView(), "请点击登录");
        tapText(main, "请点击登录");
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        waitUntil("customer logged in", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null);
        drainStarted();
        return main;
    }

    /**
     * Logs in as the owner of a role store, as a person does: customer login, Mine tab 门店登录,
     * the store account, then the role in the list (an account with one role goes straight to
     * it); returns the dashboard that opens.
     */
    protected <T extends Activity> T loginRole(String account, String roleName, Class<T> dashboard) {
        MainActivity main = loginCustomer(account);
        tap(main.findViewById(R.id.shop_login));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        waitUntil("role list opened", () -> peekStarted() != null);
        RoleListActivity roles = next(RoleListActivity.class);
        RecyclerView list = roles.findViewById(R.id.recyclerview);
        waitForText(list, roleName);
        // An account with a single role is logged into it at once; else the role is chosen.
        if (((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 1) {
            tap(findText(list, roleName));
        }
        waitUntil("dashboard opened", () -> peekStarted() != null);
        return next(dashboard);
    }

    /** Forgets the activities started so far (e.g. the main screen a login restarts). */
    protected void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /**
     * Waits until a list holds a row with the text, scrolling through it as a finger would (a
     * list lays out only the rows that fit on the screen); returns the row's view.
     */
    protected android.widget.TextView waitForRow(RecyclerView list, String text) {
        android.widget.TextView[] found = new android.widget.TextView[1];
        waitUntil("row \"" + text + "\"", () -> {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int pos = 0; pos < count && found[0] == null; pos++) {
                list.scrollToPosition(pos);
                idle();
                found[0] = findText(list, text);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Every text of a list's rows, top to bottom, scrolling through it. */
    protected java.util.List<String> rowTexts(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            idle();
            View row = lm.findViewByPosition(pos);
            if (row != null) {
                out.addAll(texts(row));
            }
        }
        return out;
    }

    /** Turns a picker wheel to a value as a finger does (its value-change listener hears of it). */
    protected void turnWheel(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        try {
            Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
            f.setAccessible(true);
            NumberPicker.OnValueChangeListener l = (NumberPicker.OnValueChangeListener) f.get(wheel);
            if (l != null && old != value) {
                l.onValueChange(wheel, old, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The shown view of a screen holding the text, tapped. */
    protected void tapIn(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        tap(v);
    }

    /** A restock order of shop buyer from its supplier, paid by balance, in the given status. */
    protected void restockOrder(int buyer, int supplier, double price, int bottles, int status) {
        JsonObject line = new JsonObject();
        line.addProperty("productId", 1);
        line.addProperty("storeName", "53度酱香型白酒 500ml");
        line.addProperty("price", price);
        line.addProperty("cartNum", bottles);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject o = new JsonObject();
        int id = server.store().nextId("orders");
        o.addProperty("id", id);
        o.addProperty("orderId", "ORD20240101000000" + id);
        o.addProperty("uid", 3);
        o.addProperty("userType", 2);
        o.addProperty("storeId", supplier);
        o.addProperty("buyStoreId", buyer);
        o.addProperty("status", status);
        o.addProperty("paid", true);
        o.addProperty("cancelled", false);
        o.addProperty("payType", "yue");
        o.addProperty("payTime", Store.now());
        o.addProperty("payPrice", price * bottles);
        o.addProperty("shippingType", 1);
        o.addProperty("refundStatus", 0);
        o.addProperty("exchangeGoodsId", 0);
        o.addProperty("ctime", Store.now());
        o.add("orderInfoList", lines);
        server.store().insert("orders", o);
    }
}
