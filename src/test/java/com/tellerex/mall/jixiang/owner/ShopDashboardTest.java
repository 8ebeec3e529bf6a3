/*
 * Checks the shop owner's dashboard with one paid delivery order seeded in the server before
 * login. The test reads the dashboard's figure tiles, then taps each numbered tile and checks the
 * class and extras of the intent it starts. It also checks the 待发货 and exchange shortcuts and the
 * agent-info dialog behind tile 8. Every intent is taken with getNextStartedActivity, which
 * removes it from the queue, so each check sees only the intent its own tap produced.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.coupon.CustomerCouponListActivity;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclarePagerActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.InComeListActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialListActivity;
import com.tellerex.mall.jixiang.ui.mall.members.MembersListActivity;
import com.tellerex.mall.jixiang.ui.mall.purchase.PurchaseListActivity;
import com.tellerex.mall.jixiang.ui.mall.shop.ShopInfoActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;
import com.tellerex.mall.jixiang.ui.order.OrderMallPagerActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop dashboard (J40): the store's figures and every tile's screen. */
public class ShopDashboardTest extends OwnerTestBase {

    /** A paid order to ship shows in 待发货 and today's turnover; each tile opens its screen with the shop's extras. */
    @Test
    public void dashboardShowsTheShopsFiguresAndOpensEveryTile() {
        // The order is for uid 1, shipping type 1 (delivery), 2 bottles of product 1. It is placed
        // before login so the dashboard's first figures already count it.
        paidCustomerOrder(1, 1, 1, 2);
        MallMainActivity main = loginShop();
        View root = main.getWindow().getDecorView();
        assertNotNull(findText(root, "南山科技园店"));
        // The figures load after the shop's name, so the test polls until the 待发货 count begins
        // with 1.
        waitUntil("figures", () -> main.<TextView>findViewById(R.id.orderWaitErpress).getText().toString().startsWith("1"));
        // 598.0 is the seeded order's payPrice. The 待付款 count stays 0 because the order is stored
        // as already paid.
        assertEquals("598.0\r\n今日成交额", main.<TextView>findViewById(R.id.todayPay).getText().toString());
        assertEquals("1\r\n今日订单数", main.<TextView>findViewById(R.id.todayOrder).getText().toString());
        assertEquals("0\r\n待付款", main.<TextView>findViewById(R.id.orderWaitPay).getText().toString());

        // Each pair gives a tile tag and the screen that tile must open. Tile 8 opens a dialog
        // rather than a screen, so it is checked on its own below.
        Object[][] tiles = {{"1", StockListActivity.class}, {"2", PurchaseListActivity.class}, {"3", InComeListActivity.class},
                {"4", CustomerCouponListActivity.class}, {"5", ShopInfoActivity.class}, {"6", InviteCodeActivity.class},
                {"7", OrderPurchasePagerActivity.class}, {"9", MaterialListActivity.class}, {"10", MembersListActivity.class},
                {"12", DeclarePagerActivity.class}};
        for (Object[] t : tiles) {
            tap(tile(main, (String) t[0]));
            // The intent is removed from the queue here, so a tile that starts nothing fails the
            // assertNotNull rather than being matched against an earlier tile's intent.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("tile " + t[0], started);
            assertEquals("tile " + t[0], ((Class<?>) t[1]).getName(), started.getComponent().getClassName());
            // Only these tiles get their extras checked. The stock list gets ID 0 with TYPE 1,
            // while the purchase list and 申报 get the shop's own ID 10 with TYPE 1.
            if (t[0].equals("1")) {
                assertEquals(0, started.getIntExtra("ID", -1));
                assertEquals(1, started.getIntExtra("TYPE", -1));
            } else if (t[0].equals("2") || t[0].equals("12")) {
                assertEquals(SHOP, started.getIntExtra("ID", -1));
                assertEquals(1, started.getIntExtra("TYPE", -1));
            }
        }

        // The 待发货 figure opens the customer orders at page ID 1 with the title 客户订单. The agent's
        // dashboard uses the same screen with the title 下级订单.
        tap(main.findViewById(R.id.orderWaitErpress));
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderMallPagerActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("ID", -1));
        assertEquals("客户订单", orders.getStringExtra("title"));
        tap(main.findViewById(R.id.orderExchange));
        assertEquals(OrderMallExchangePagerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Tile 8 shows the supplying agent in a MaterialDialog. Pressing its ok view must close
        // the dialog.
        tap(tile(main, "8"));
        MaterialDialog agent = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("深圳南山区代理 (id:20)", ((TextView) agent.getCustomView().findViewById(R.id.tvContent)).getText().toString());
        agent.getCustomView().findViewById(R.id.ok).performClick();
        assertTrue(!agent.isShowing());
    }
}
