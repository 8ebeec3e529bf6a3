/*
 * Tests the shop's order screens against the fake server. Each test either seeds a paid customer
 * order or stops the server, logs in as the shop, and enters the list through the
 * awaiting-shipment count on the main screen. The shared helper opens the tab, waits for a row and
 * opens its detail. The pickup test verifies from the detail, the delivery test ships by express
 * through the send screen, and both read the stored order row afterwards. The offline test checks
 * that a failed load still ends the spinner and shows a toast.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.order.MallOrderDetailActivity;
import com.tellerex.mall.jixiang.ui.mall.order.SendGoodsActivity;
import com.tellerex.mall.jixiang.ui.order.OrderMallPagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** The shop's customer orders (J49), their detail with pickup verification (J50) and shipping (J51). */
public class MallOrderTest extends OwnerTestBase {

    /**
     * Entering through this count opens the pager on 待发货 (awaiting shipment). The customer text
     * identifies the order, and tapping 查看详情 opens its detail, which with one order listed is this
     * one.
     */
    private MallOrderDetailActivity openOrderToShip(MallMainActivity main, String customer) {
        tap(main.findViewById(R.id.orderWaitErpress));
        OrderMallPagerActivity orders = next(OrderMallPagerActivity.class);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        assertEquals("待发货", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View root = orders.getWindow().getDecorView();
        waitForText(root, "查看详情");
        assertNotNull(findText(root, customer));
        tapText(orders, "查看详情");
        return next(MallOrderDetailActivity.class);
    }

    /** A paid pickup order is listed under 待发货; its detail verifies the pickup and shows it done. */
    @Test
    public void pickupOrderIsListedAndVerifiedFromItsDetail() {
        JsonObject order = paidCustomerOrder(2, 2, 3, 2);
        MallMainActivity main = loginShop();
        // The count loads after login, and the test waits for it to begin with the single waiting
        // order.
        waitUntil("counts", () -> main.<TextView>findViewById(R.id.orderWaitErpress).getText().toString().startsWith("1"));
        // The summary reads two items totalling 1198.00, which is 599.00 each.
        MallOrderDetailActivity detail = openOrderToShip(main, "共2件 合计：￥1198.00");
        View root = detail.getWindow().getDecorView();
        waitForText(root, "点击核销");
        assertNotNull(findText(root, Store.s(order, "orderId")));
        tapText(detail, "点击核销");
        waitForToast("核销成功");
        waitForText(root, "已完成");
        // Once verified, the verify button is gone and the order shows as done.
        assertNull(findText(root, "点击核销"));
        JsonObject row = server.store().first("orders", "orderId", Store.s(order, "orderId"));
        // Pickup verification leaves the order at status 3 and adds its two items to the shop's
        // sales volume for product 3.
        assertEquals(3, Store.i(row, "status"));
        JsonObject stock = server.store().filter("storeStock", r -> Store.i(r, "storeId") == SHOP && Store.i(r, "productId") == 3).get(0);
        assertEquals(2, Store.i(stock, "salesVolume"));
    }

    /** Without a network the order list tells the failure and stops its refresh spinner. */
    @Test
    public void failedLoadStopsTheSpinner() {
        MallMainActivity main = loginShop();
        // Stopped after login, so only the order list's own load fails.
        server.stop();
        tap(main.findViewById(R.id.orderWaitErpress));
        OrderMallPagerActivity orders = next(OrderMallPagerActivity.class);
        waitUntil("the spinner stops", () -> {
            // The swipe layout may not be inflated yet when the wait starts, so null counts as not
            // done.
            SwipeRefreshLayout swipe = orders.findViewById(R.id.swipeLayout);
            return swipe != null && !swipe.isRefreshing();
        });
        waitForToast("网络连接失败，请检查网络");
    }

    /** A delivery order goes out by express: each mode checks its fields, then the order waits for receipt. */
    @Test
    public void deliveryOrderIsSentByExpress() {
        JsonObject order = paidCustomerOrder(1, 1, 1, 1);
        MallMainActivity main = loginShop();
        MallOrderDetailActivity detail = openOrderToShip(main, "共1件 合计：￥299.00");
        waitForText(detail.getWindow().getDecorView(), "去发货");
        tapText(detail, "去发货");
        SendGoodsActivity send = next(SendGoodsActivity.class);
        View root = send.getWindow().getDecorView();
        waitForText(root, "共1个商品 共￥299.00元");
        // The first mode needs a deliverer's name, so an empty submit is refused with that toast.
        tap(send.findViewById(R.id.btnSubmit));
        waitForToast("请填写配送人姓名");
        tap(send.findViewById(R.id.express));
        // Switching to express shows the courier company, and submit now asks for the waybill
        // number instead.
        waitForText(root, "顺丰速运");
        tap(send.findViewById(R.id.btnSubmit));
        waitForToast("请填写快递面单");
        type(send.findViewById(R.id.expressCode), "SF1234567890");
        tap(send.findViewById(R.id.btnSubmit));
        // Waits until the result dialog is both created and showing, not just created.
        waitUntil("sent", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("发货成功", ((TextView) done.getCustomView().findViewById(R.id.title)).getText().toString());
        JsonObject row = server.store().first("orders", "orderId", Store.s(order, "orderId"));
        // Shipping sets status 1, compared with status 3 after a pickup is verified, and stores
        // the express mode, courier and waybill.
        assertEquals(1, Store.i(row, "status"));
        assertEquals("express", Store.s(row, "deliveryType"));
        assertEquals("顺丰速运", Store.s(row, "deliveryName"));
        assertEquals("SF1234567890", Store.s(row, "deliveryId"));
    }
}
