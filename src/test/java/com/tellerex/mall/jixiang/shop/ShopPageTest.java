/*
 * Robolectric tests of the shop page reached from a product detail. The goods tab lists the shop's
 * products and opens one, and the info tab shows the address, hours, phone, distance and 2 photos.
 * Tapping the phone row starts a dial intent. The second test holds the server store's lock while
 * it builds and destroys the page, so the backend can answer the page's request only after the
 * page is closed; the page must then not show the shop name.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.shop.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J26 the shop page: its goods tab and its info tab. */
public class ShopPageTest extends ShopTestBase {

    @Test
    public void shopPageListsItsGoodsAndShowsItsInfo() {
        MainActivity main = launchAgreed();
        GoodsDetailActivity detail = openProduct(main, "53度酱香型白酒 500ml");
        tap(detail.findViewById(R.id.goShop));
        ShopActivity shop = next(ShopActivity.class);
        View root = shop.getWindow().getDecorView();
        waitForText(shop.findViewById(R.id.shop_name), "南山科技园店");

        // Goods tab: the shop's products; a tap opens the product.
        waitForText(root, "53度酱香型白酒 500ml");
        tapText(shop, "53度酱香型白酒 500ml");
        // peekStarted leaves the detail's intent in place; next then takes it, so the later
        // peekStarted for the dial sees the dial intent.
        Intent product = peekStarted();
        assertEquals(GoodsDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("ID", 0));
        next(GoodsDetailActivity.class);

        // Info tab: address, hours, phone, distance and the public photos.
        ((ViewPager2) shop.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        waitForText(root, "距您");
        SuperTextView address = root.findViewById(R.id.address);
        assertEquals("深圳市南山区科技南一路18号", address.getCenterString());
        assertEquals("09:00-21:00", ((SuperTextView) root.findViewById(R.id.shop_time)).getCenterString());
        assertEquals("13900000001", ((SuperTextView) root.findViewById(R.id.phone)).getCenterString());
        // The device stands at the shop.
        assertEquals("距您0.0km", findText(root, "距您").getText().toString());
        RecyclerView photos = root.findViewById(R.id.rv_photo);
        // Exactly 2 photos are listed.
        assertEquals(2, photos.getAdapter().getItemCount());

        tap(root.findViewById(R.id.phone));
        // Unlike GoodsDetailTest, the dial intent is read without consuming it; only its action
        // and number are checked.
        Intent dial = peekStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aShopPageLeftBeforeItsDetailCameIsLeftAlone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("ID", 10);
        ActivityController<ShopActivity> screen;
        // The backend answers only once the page is closed.
        synchronized (server.store()) {
            screen = Robolectric.buildActivity(ShopActivity.class, intent).setup();
            screen.pause().stop().destroy();
        }
        // At least one second of wall time passes so that a late answer, had it been applied to
        // the closed page, would have reached the view.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("the late answer", () -> System.currentTimeMillis() > answered);
        assertNotEquals("南山科技园店", ((TextView) screen.get().findViewById(R.id.shop_name)).getText().toString());
    }
}
