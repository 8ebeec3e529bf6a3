/*
 * Drives the 购物袋 tab end to end against the in-process server. Two cart rows are seeded for user
 * 1, and the customer screen is opened. The test then checks that an empty selection is refused
 * and that select-all and per-row checkboxes change the total. Delete mode removes only the
 * checked line, both on screen and in the server's carts table, and the one line left is checked
 * out to OrderPayActivity with the same total.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.Store;

/** J15 the 购物袋 tab: select, select all, delete mode, count and checkout. */
@Config(qualifiers = "w360dp-h1200dp")
public class CartTest extends ShopTestBase {

    /**
     * Seeds one cart row for user 1 at store 10; productAttrUnique is derived as 100 plus the
     * product id (product 4 gets 104), so each seeded line has its own attribute key.
     */
    private void cartLine(int productId, int num) {
        JsonObject c = new JsonObject();
        c.addProperty("uid", 1);
        c.addProperty("storeId", 10);
        c.addProperty("productId", productId);
        c.addProperty("productAttrUnique", 100 + productId);
        c.addProperty("cartNum", num);
        server.store().insert("carts", c);
    }

    /**
     * Only scans rows the RecyclerView currently has as children, so a line that is not laid out
     * is reported as missing; the tall screen qualifier on the class leaves room for both lines.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView n = row.findViewById(R.id.name);
            if (n != null && n.getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no cart row " + name);
    }

    @Test
    public void cartSelectsDeletesCountsAndChecksOut() {
        cartLine(1, 2);
        cartLine(4, 3);
        MainActivity main = customer("13800000001");
        tap(findText(main.findViewById(R.id.tab), "购物袋"));
        // The cart fragment is looked up by the tag "1", which only exists once the tab tap above
        // has shown it.
        View cart = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView list = cart.findViewById(R.id.recyclerview);
        SuperTextView manage = cart.findViewById(R.id.tv_manage);
        TextView total = cart.findViewById(R.id.price_total);
        TextView pay = cart.findViewById(R.id.pay);
        waitForText(list, "纯粮小酒 125ml");
        // The count sums the quantities of the lines: 2 + 3 = 5.
        waitForText(cart, "购物数量 5");
        assertEquals("南山科技园店", ((SuperTextView) cart.findViewById(R.id.shop)).getCenterString());

        // With nothing checked, the pay button only shows a toast.
        tap(pay);
        waitForToast("请选择商品");
        tap(cart.findViewById(R.id.click));
        // Select-all prices both lines at 775.00; unchecking the 53度 line leaves 177.00, so that
        // line is worth 775 − 177 = 598.00.
        assertEquals("合计：￥775.00", total.getText().toString());
        tap(row(list, "53度酱香型白酒 500ml").findViewById(R.id.checkbox));
        assertEquals("合计：￥177.00", total.getText().toString());

        // Delete mode: the checked line goes, locally and on the server.
        tap(manage.getRightTextView());
        assertEquals("删除", pay.getText().toString());
        tap(pay);
        // Only the still-checked line (product 4, 3 bottles) may go, so product 1 remains and the
        // count drops from 5 to 2.
        waitUntil("line deleted", () -> server.store().where("carts", "uid", 1).size() == 1);
        assertEquals(1, Store.i(server.store().where("carts", "uid", 1).get(0), "productId"));
        waitForText(cart, "购物数量 2");

        // A second tap on manage leaves delete mode and restores the order button.
        tap(manage.getRightTextView());
        assertEquals("立即下单", pay.getText().toString());
        tap(row(list, "53度酱香型白酒 500ml").findViewById(R.id.checkbox));
        // Rechecking the remaining line restores its 598.00, and the checkout page must show the
        // same quantity and total.
        assertEquals("合计：￥598.00", total.getText().toString());
        tap(pay);
        waitUntil("checkout", () -> peekStarted() != null);
        OrderPayActivity checkout = next(OrderPayActivity.class);
        waitForText(checkout.getWindow().getDecorView(), "x2瓶");
        assertEquals("合计：￥598.00", ((TextView) checkout.findViewById(R.id.total)).getText().toString());
    }
}
