/*
 * Drives one restock declaration through its whole round trip and checks both the screens and the
 * server's stored rows at each step. A pickup order is verified to take stock out, the shop
 * declares the sold bottles, the agent completes the declaration, and the shop confirms receipt,
 * which puts the stock back. The shop's screens come from the same logged-in main screen
 * throughout, while the agent's side is plain HTTP calls with its own token. The final part stops
 * the server to check that a refresh ends even when the request fails.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclareMainActivity;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclarePagerActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Restock declarations (J55): declaring what was sold, the agent restocking, the shop confirming. */
public class DeclareTest extends OwnerTestBase {

    /**
     * Reads the shop's stock row for one product straight from the server's store; get(0) throws
     * if the shop has no such row.
     */
    private JsonObject stockOf(int productId) {
        return server.store().filter("storeStock", r -> Store.i(r, "storeId") == SHOP && Store.i(r, "productId") == productId).get(0);
    }

    /** A verified pickup is declared from the stock list; once the agent restocks, the shop confirms and gets the bottles. */
    @Test
    public void soldBottlesAreDeclaredRestockedAndReceived() {
        // The figures read later tie this order to product 5 and three bottles: 47 after
        // verification, 50 after receipt, and "3瓶" on the declare screen.
        JsonObject order = paidCustomerOrder(2, 2, 5, 3);
        MallMainActivity main = loginShop();
        JsonObject verify = new JsonObject();
        verify.addProperty("verifyCode", Store.s(order, "verifyCode"));
        verify.addProperty("userId", 2);
        // Verification is made with the token the app keeps in MMKV under TOKEN after loginShop,
        // so it counts as the logged-in shop.
        call(MMKV.defaultMMKV().decodeString("TOKEN"), "POST", "/api-dev/front/order/verify/order", verify);
        assertEquals(47, Store.i(stockOf(5), "salesStock"));

        StockListActivity stock = open(main, "1", StockListActivity.class);
        tap(stock.findViewById(R.id.declare));
        DeclareMainActivity declare = next(DeclareMainActivity.class);
        View root = declare.getWindow().getDecorView();
        // The declare screen lists the verified bottles as ready to declare; "\r\n" matches the
        // button text exactly as the app sets it.
        waitForText(root, "申请补货 \r\n 3瓶");
        assertNotNull(findText(root, "宴席用酒 500ml"));
        tap(declare.findViewById(R.id.declare));
        // Submitting is asynchronous, so the test waits for the result dialog before reading it.
        waitUntil("declared", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((TextView) done.getCustomView().findViewById(R.id.explain)).getText());
        done.getCustomView().findViewById(R.id.confirm).performClick();
        JsonObject declaration = server.store().table("declarations").get(0);
        // The declaration goes to store 20, the agent that logs in next.
        assertEquals(20, Store.i(declaration, "targetId"));

        String agent = roleLogin("13900000002", 20);
        // The agent's list at this path holds exactly the new declaration before it is completed.
        JsonObject waiting = call(agent, "GET", "/api-dev/front/declare/list/2/0?page=1&limit=20", null);
        assertEquals(1, waiting.getAsJsonArray("list").size());
        call(agent, "POST", "/api-dev/front/declare/complete?id=" + Store.i(declaration, "id"), null);

        DeclarePagerActivity mine = open(main, "12", DeclarePagerActivity.class);
        View list = mine.getWindow().getDecorView();
        waitForText(list, "确认收货");
        assertNotNull(findText(list, "共3瓶"));
        View row = findText(list, "确认收货");
        // Climbs from the button's text to the row that is a direct child of the list, to reach
        // the RecyclerView and its adapter.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Held before confirming so the test can later watch this adapter's data empty.
        RecyclerView pending = (RecyclerView) row.getParent();
        tapText(mine, "确认收货");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否已确认收货", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Receipt adds the three bottles back, so the 47 read after verification returns to 50.
        waitUntil("received", () -> Store.i(stockOf(5), "salesStock") == 50);
        // After the shop confirms, the declaration's state is 1.
        assertEquals(1, Store.i(server.store().table("declarations").get(0), "state"));
        waitUntil("declaration gone", () -> ((BaseQuickAdapter<?, ?>) pending.getAdapter()).getData().isEmpty());

        // Pulling the declare list without a network ends its spinner.
        server.stop();
        // The server is stopped, so this refresh fails; the spinner must still stop instead of
        // spinning forever.
        declare.onRefresh();
        SwipeRefreshLayout swipe = declare.findViewById(R.id.swipeLayout);
        waitUntil("refresh over", () -> !swipe.isRefreshing());
    }
}
