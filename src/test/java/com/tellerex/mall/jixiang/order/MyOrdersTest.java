/*
 * Checks the customer's order pager, opened from the home screen's 待付款 entry, on orders placed
 * through the API at store 10. It covers the tab counts, the unpaid rows' totals and shop,
 * cancelling after a confirm, paying without WeChat, and the second page loaded on scroll. Each
 * check reads both the screen and the server's orders table.
 */
package com.tellerex.mall.jixiang.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPagerActivity;

import me.goldze.mvvmhabit.widget.XRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import unnamed.MultiTypeItem;
import unnamed.OrderListAdapter;

/** J19 my orders: the status tabs with their counts, the unpaid orders' rows, their actions, paging. */
@Config(qualifiers = "w360dp-h1600dp")
public class MyOrdersTest extends OrderTestBase {

    @Test
    public void unpaidOrdersAreListedAndCanBeCancelledOrPaid() {
        String token = apiLogin("13800000001");
        // The first order is 2 of product 1 and the second 1 of product 2, so the rows are 共2件 and
        // 共1件.
        String first = placePickupOrder(token, 10, 1, 2);
        String second = placePickupOrder(token, 10, 2, 1);

        MainActivity main = launchLoggedIn("13800000001");
        tapText(main, "待付款");
        OrderPagerActivity orders = next(OrderPagerActivity.class);
        View root = orders.getWindow().getDecorView();
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        waitUntil("tabs with counts", () -> tabs.getTabCount() == 4);
        // Each tab's text is its label and count, separated by a carriage return and a line feed.
        assertEquals("待付款\r\n2", tabs.getTabAt(0).getText().toString());
        assertEquals("待发货\r\n0", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        waitForText(root, "共2件 合计：￥598.00");
        assertNotNull(findText(root, "共1件 合计："));
        assertNotNull(findText(root, "南山科技园店"));
        assertNotNull(findText(root, "53度酱香型白酒 500ml"));

        // The newest order comes first: cancel it after confirming.
        tapText(orders, "取消订单");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains("确认取消订单"));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("取消成功");
        // The cancelled order was the 共1件 row, so the wait ends when that text leaves the list.
        waitUntil("one order left", () -> findText(root, "共1件") == null);
        assertTrue(Store.b(server.store().first("orders", "orderId", second), "cancelled"));

        // Paying needs WeChat, which is not installed: the order stays unpaid.
        tapText(orders, "立即支付");
        // The device has no WeChat, so paying ends at this toast and the remaining order stays
        // unpaid.
        waitForToast("您还未安装微信客户端，无法使用微信支付");
        assertFalse(Store.b(server.store().first("orders", "orderId", first), "paid"));
    }

    @Test
    public void ordersPastTheFirstPageLoadWhenTheListIsScrolledDown() {
        String token = apiLogin("13800000001");
        // 21 orders alternate between products 1 and 2, one more than a page holds; the table's
        // first row is the oldest.
        for (int n = 0; n < 21; n++) {
            placePickupOrder(token, 10, 1 + n % 2, 1);
        }
        String oldest = Store.s(server.store().table("orders").get(0), "orderId");
        MainActivity main = launchLoggedIn("13800000001");
        tapText(main, "待付款");
        OrderPagerActivity orders = next(OrderPagerActivity.class);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        waitUntil("tabs with counts", () -> tabs.getTabCount() == 4);
        assertEquals("待付款\r\n21", tabs.getTabAt(0).getText().toString());
        RecyclerView list = shownList(orders.getWindow().getDecorView());
        // 20 orders of a header, a goods line and a footer each.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() >= 60);
        // The first page shows 61 items: the 60 rows plus one more. Scrolling to that last item
        // loads the next page, whose one order makes 64, with the oldest order's header at index
        // 60.
        assertEquals(61, list.getAdapter().getItemCount());
        list.scrollToPosition(60);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 64);
        OrderItem last = (OrderItem) ((MultiTypeItem) ((OrderListAdapter) list.getAdapter()).getData().get(60)).getData();
        assertEquals(oldest, last.getOrderId());
    }

    /** The order list of the shown tab. */
    private static RecyclerView shownList(View root) {
        // The pager can hold several lists; only the one that is shown and has a visible area on
        // screen is the current tab's.
        return first(root, v -> v instanceof XRecyclerView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
