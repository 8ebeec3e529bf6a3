/*
 * Checks purchase orders from the shop's side. The shop (store 10) buys restock from its supplier
 * (store 20) through the API, and the supplier ships it by courier. The tests follow the order
 * through confirming receipt, the finished detail and the tracking page, and check a pickup
 * order's code, dial and map links. Each opens the dashboard's purchase pager on the tab that
 * holds the order in its current state.
 */
package com.tellerex.mall.jixiang.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ClipboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.account.Logins;
import com.tellerex.mall.jixiang.ui.map.MapLocationActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderDetailActivity;
import com.tellerex.mall.jixiang.ui.order.express.ExpressDetailActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Store;

/**
 * J20 order detail and J24 tracking, on a shop's restock orders (the only orders that can be paid
 * here: a customer pays with WeChat, which ends unpaid): the buyer follows the parcel, confirms
 * receipt and reads the finished order; a pickup order shows its code and the supplier's shop.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class OrderDetailTest extends OrderTestBase {

    private MallMainActivity shopDashboard() {
        MallMainActivity main = Logins.role("13900000001", null, MallMainActivity.class);
        // The dashboard is ready once it shows its store id, id:10.
        waitForText(main.getWindow().getDecorView(), "id:10");
        return main;
    }

    /** The dashboard's purchase orders (tile 7), on the given tab. */
    private OrderPurchasePagerActivity purchaseOrders(MallMainActivity main, int tab) {
        tap(tile(main, "7"));
        OrderPurchasePagerActivity orders = next(OrderPurchasePagerActivity.class);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        waitUntil("tabs", () -> tabs.getTabCount() == 4);
        // Tab 0 holds orders not yet shipped, tab 1 shipped ones to confirm, and tab 2 finished
        // ones.
        tap(tabs.getTabAt(tab).view);
        return orders;
    }

    @Test
    public void shippedOrderIsTrackedReceivedAndShownInDetail() {
        String orderNo = paidPurchase(roleLogin("13900000001", 10), 1, 12);
        shipByCourier(roleLogin("13900000002", 20), orderNo, "SF1234567890");

        MallMainActivity main = shopDashboard();
        OrderPurchasePagerActivity orders = purchaseOrders(main, 1);
        View root = orders.getWindow().getDecorView();
        waitForText(root, "确认收货");
        tapText(orders, "确认收货");
        // Confirming sets the order's status to 3 on the server; the list is then waited on until
        // its row leaves the tab.
        waitUntil("received", () -> Store.i(server.store().first("orders", "orderId", orderNo), "status") == 3);
        waitUntil("the row left 待收货", () -> findText(root, "确认收货") == null);

        // The finished order, from the 已完成 tab of the list opened again.
        orders.finish();
        orders = purchaseOrders(main, 2);
        View list = orders.getWindow().getDecorView();
        waitForText(list, "查看详情");
        tapText(orders, "查看详情");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, "共1个商品");
        assertTrue(findText(screen, "已完成") != null);
        assertNotNull(findText(screen, "王店长 13900000001"));
        assertNotNull(findText(screen, "科技南一路18号"));
        assertNotNull(findText(screen, "53度酱香型白酒 500ml"));
        assertNotNull("12 bottles are two boxes", findText(screen, "x2箱"));
        // 12 bottles at this price make a total of 3588.00, shown both as the total and as the
        // amount paid.
        assertEquals("￥3588.00", ((SuperTextView) detail.findViewById(R.id.totalMoney)).getRightString());
        assertNotNull(findText(screen, "实付款：￥3588.00"));
        assertEquals(orderNo, ((SuperTextView) detail.findViewById(R.id.orderCode)).getRightString());
        assertEquals("已支付", ((SuperTextView) detail.findViewById(R.id.payStatus)).getRightString());
        assertEquals("顺丰速运", ((SuperTextView) detail.findViewById(R.id.sendName)).getRightString());
        assertEquals("SF1234567890", ((SuperTextView) detail.findViewById(R.id.sendPhone)).getRightString());
        assertNotNull(findText(screen, "快递公司"));
        assertNotNull("a finished order may be exchanged", findText(screen, "申请换货"));
        assertEquals(View.GONE, detail.findViewById(R.id.consumell).getVisibility());
    }

    @Test
    public void shippedOrderShowsItsTracking() {
        String orderNo = paidPurchase(roleLogin("13900000001", 10), 2, 3);
        shipByCourier(roleLogin("13900000002", 20), orderNo, "SF5550001");

        OrderPurchasePagerActivity orders = purchaseOrders(shopDashboard(), 1);
        waitForText(orders.getWindow().getDecorView(), "查看物流");
        tapText(orders, "查看物流");
        ExpressDetailActivity express = next(ExpressDetailActivity.class);
        View screen = express.getWindow().getDecorView();
        waitForText(screen, "物流公司：顺丰速运");
        assertNotNull(findText(screen, "快递单号：SF5550001"));
        assertNotNull(findText(screen, "珍藏酱酒礼盒 500ml×2"));
        assertNotNull(findText(screen, "x3"));
        java.util.List<String> texts = texts(screen);
        int shipped = texts.indexOf("已发货：顺丰速运 SF5550001");
        // Tracking steps run newest first; the shipped step must also be present, since indexOf
        // gives -1 when it is missing.
        assertTrue("steps newest first: " + texts, shipped >= 0 && shipped < texts.indexOf("订单已支付")
                && texts.indexOf("订单已支付") < texts.indexOf("订单已提交"));
        tapText(express, "复制");
        waitForToast("复制成功");
        // Copy puts the tracking number, not the company, on the clipboard.
        assertEquals("SF5550001", ClipboardUtils.getText().toString());
    }

    @Test
    public void pickupOrderShowsItsCodeAndTheShop() {
        // The fifth argument, 2, gives the order the rest checks as pickup: a verify code and QR,
        // with no address block or bottom bar.
        String orderNo = paidPurchase(roleLogin("13900000001", 10), 1, 6, 2);
        JsonObject order = server.store().first("orders", "orderId", orderNo);

        OrderPurchasePagerActivity orders = purchaseOrders(shopDashboard(), 0);
        waitForText(orders.getWindow().getDecorView(), "查看详情");
        tapText(orders, "查看详情");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, Store.s(order, "verifyCode"));
        assertNotNull(findText(screen, "待发货"));
        assertNotNull("6 bottles are one box", findText(screen, "x1箱"));
        waitUntil("the code's QR", () -> ((ImageView) detail.findViewById(R.id.qr_code)).getDrawable() != null);
        assertEquals(View.GONE, detail.findViewById(R.id.addressll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bottomrl).getVisibility());
        // The detail shows the supplier's shop, store 20. Tapping its name starts a dial intent
        // with that store's phone, and the map opens its location.
        JsonObject supplier = server.store().find("stores", 20);
        assertNotNull(findText(screen, Store.s(supplier, "name")));

        tap(detail.findViewById(R.id.shop_name));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Store.s(supplier, "phone"), dial.getDataString());

        tap(detail.findViewById(R.id.map));
        MapLocationActivity map = next(MapLocationActivity.class);
        waitForText(map.getWindow().getDecorView(), "查看位置");
    }
}
