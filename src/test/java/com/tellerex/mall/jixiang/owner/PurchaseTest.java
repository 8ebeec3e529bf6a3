/*
 * Tests the shop owner's restocking flow against the in-process server: choosing boxes on the
 * purchase list and paying the agent from the shop's balance, then receiving a purchase the agent
 * has shipped. Both tests log in through loginShop first. The second test sets up its purchase and
 * the agent's courier shipment with direct server calls before it opens any screen. Each test ends
 * by reading the server store's order and stock rows to confirm what the screens sent.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.purchase.PurchaseListActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;
import com.tellerex.mall.jixiang.ui.order.PayResultActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import server.Store;

/** Restocking (J47) and the purchase orders (J48). */
public class PurchaseTest extends OwnerTestBase {

    /** Two boxes (bottles x6) of a product are ordered from the shop's agent and paid from the shop's balance. */
    @Test
    public void restockOrdersBoxesFromTheAgentAndPaysFromTheBalance() {
        // The owner's dashboard must already show the shop, so the tile tagged 2 is wired to this
        // shop.
        MallMainActivity main = loginShop();
        PurchaseListActivity purchase = open(main, "2", PurchaseListActivity.class);
        RecyclerView list = purchase.findViewById(R.id.recyclerview);
        // The list is filled by a request, so the test polls the adapter's data until all 6
        // products have arrived. Paying before any quantity is chosen must give the 请选择进货数量 toast
        // and start nothing.
        waitUntil("products", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 6);
        tap(purchase.findViewById(R.id.pay));
        waitForToast("请选择进货数量");

        // A row starts in the 箱 unit, which is a box of 6 bottles, as the test's own javadoc puts
        // it.
        View row = firstRow(list);
        assertEquals("53度酱香型白酒 500ml", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("箱", ((TextView) row.findViewById(R.id.cat_type)).getText().toString());
        tap(row.findViewById(R.id.plusButton));
        // The row is read again through firstRow because tapping plus rebinds the changed row to a
        // different view, and the old view's button would no longer count.
        tap(firstRow(list).findViewById(R.id.plusButton));
        // Two taps in boxes give 12 bottles for 3588.00, which is 299 a bottle. Tapping cat_type
        // switches the unit, so the same count of 2 now means 2 bottles, or 598.00. A second tap
        // switches back to boxes.
        assertEquals("合计：￥3588.00", purchase.<TextView>findViewById(R.id.total).getText().toString());
        tap(firstRow(list).findViewById(R.id.cat_type));
        assertEquals("合计：￥598.00", purchase.<TextView>findViewById(R.id.total).getText().toString());
        tap(firstRow(list).findViewById(R.id.cat_type));
        assertEquals("合计：￥3588.00", purchase.<TextView>findViewById(R.id.total).getText().toString());

        tap(purchase.findViewById(R.id.pay));
        // The pay screen starts only after the order request answers, so the test waits for the
        // start instead of calling next at once.
        OrderPayActivity pay = nextAfterCall(OrderPayActivity.class);
        View root = pay.getWindow().getDecorView();
        waitForText(root, "深圳南山区代理");
        // The agent's name and the 5000.00 balance both come from the server, so the test waits
        // for their text to appear.
        waitForText(root, "可用余额：5000.00");
        tap(pay.findViewById(R.id.pickup));
        type(pay.findViewById(R.id.et_name), "王店长");
        type(pay.findViewById(R.id.et_phone), SHOP_PHONE);
        tap(pay.findViewById(R.id.balance_pay_rl));
        tap(pay.findViewById(R.id.submit_rl));
        nextAfterCall(PayResultActivity.class);

        // The restock order is looked up by its buyer, buyStoreId SHOP. Its storeId 20 is the
        // agent who sells it, and totalNum counts bottles (2 boxes × 6). The balance left is
        // 5000.00 − 3588.00 = 1412.00.
        JsonObject order = server.store().where("orders", "buyStoreId", SHOP).get(0);
        assertEquals(20, Store.i(order, "storeId"));
        assertEquals(12, Store.i(order, "totalNum"));
        assertEquals(1412.0, Store.d(server.store().find("stores", SHOP), "balance"), 0.001);
    }

    /** The view now bound to the first product (a changed row is rebound to another view). */
    private static View firstRow(RecyclerView list) {
        // The holder is null while a layout is still pending, so the first child stands in.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? list.getChildAt(0) : holder.itemView;
    }

    /** A purchase the agent shipped waits under 待收货; confirming receipt completes it, its bottles in stock. */
    @Test
    public void shippedPurchaseIsReceivedFromThePurchaseOrders() {
        MallMainActivity main = loginShop();
        // The purchase is placed with the TOKEN that loginShop left in MMKV, so it belongs to this
        // shop: 12 bottles of product 4. The agent then ships it by courier using the agent's own
        // login.
        String orderNo = paidPurchase(MMKV.defaultMMKV().decodeString("TOKEN"), 4, 12);
        shipByCourier(roleLogin("13900000002", 20), orderNo, "SF1234567890");

        OrderPurchasePagerActivity orders = open(main, "7", OrderPurchasePagerActivity.class);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        // The tab titles carry counts that arrive from a request, so the test waits until all four
        // tabs exist before reading 待收货's count of 1.
        waitUntil("counts", () -> tabs.getTabCount() == 4);
        assertEquals("待收货\r\n1", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View root = orders.getWindow().getDecorView();
        waitForText(root, "确认收货");
        assertNotNull(findText(root, "深圳南山区代理"));
        tapText(orders, "确认收货");
        // Confirming receipt must move the order to status 3. The shop's stock of product 4 is
        // then expected at 62, which includes the 12 bottles received.
        waitUntil("received", () -> Store.i(server.store().first("orders", "orderId", orderNo), "status") == 3);
        JsonObject stock = server.store().filter("storeStock", r -> Store.i(r, "storeId") == SHOP && Store.i(r, "productId") == 4).get(0);
        assertEquals(62, Store.i(stock, "salesStock"));
    }
}
