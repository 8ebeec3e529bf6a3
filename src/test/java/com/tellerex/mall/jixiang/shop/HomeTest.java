/*
 * Robolectric tests of the main screen's Home tab and of the privacy consent dialog it shows at
 * start. The first test agrees through launchAgreed, then checks the shop, the products and the 8
 * menus, and what a menu tap or a product tap starts. The second uses launch alone so the dialog
 * stays up, then presses its neutral, negative and positive buttons in that order. It tracks the
 * SECRET flag in MMKV, which only agreeing sets, and checks that a second launch shows no new
 * dialog.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.shop.ChooseShopListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;

/** J10 the Home tab, J02 the privacy consent and its policy page. */
public class HomeTest extends ShopTestBase {

    @Test
    public void homeShowsShopBannerMenusAndProductsAndOpensThem() {
        MainActivity main = launchAgreed();
        View root = main.getWindow().getDecorView();
        // Without a location the first open shop is picked and the grid shows its products.
        waitForText(root, "南山科技园店");
        waitForText(root, "53度酱香型白酒 500ml");
        // 已售150 is the grid's sales label for the product the detail shows as 销量：150瓶.
        assertTrue(texts(root).contains("已售150"));
        RecyclerView menu = main.findViewById(R.id.menu);
        // The menu list fills in later, so its count is polled until all 8 entries are in.
        waitUntil("menus", () -> menu.getAdapter().getItemCount() == 8);

        // A menu's route path opens the screen it names.
        tapText(main, "服务门店");
        waitUntil("shop chooser", () -> peekStarted() != null);
        ChooseShopListActivity chooser = next(ChooseShopListActivity.class);
        assertEquals("服务门店", ((android.widget.TextView) chooser.findViewById(R.id.tv_title)).getText().toString());

        tapText(main, "53度酱香型白酒 500ml");
        // peekStarted leaves the intent in place; only its target class and the ID extra are
        // checked, and the detail itself is never created.
        Intent detail = peekStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("ID", 0));
    }

    @Test
    public void consentShowsOnceADayOpensThePolicyAndGatesTheShopChooser() {
        MainActivity main = launch();
        MaterialDialog dialog = consentDialog();
        assertEquals("温馨提示", dialog.getTitleView().getText().toString());

        // The neutral button opens the policy page while the dialog stays up, which is why its
        // negative button can still be pressed below.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        waitUntil("policy page", () -> peekStarted() != null);
        X5WebViewActivity page = next(X5WebViewActivity.class);
        WebViewData data = page.getIntent().getParcelableExtra("DATA");
        assertEquals("隐私协议", data.getTitle());
        // The policy URL is the test server's base URL followed by article 1.
        assertEquals(server.baseUrl() + "api/article/1", data.getUrl());

        // Refusing closes the dialog; the shop name asks again instead of opening the chooser.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Refusing leaves SECRET false; only the positive button sets it.
        assertFalse(MMKV.defaultMMKV().getBoolean("SECRET", false));
        waitForText(main.getWindow().getDecorView(), "南山科技园店");
        tap(main.findViewById(R.id.shop_change));
        MaterialDialog again = consentDialog();
        // A new dialog instance is shown, not the refused one reopened, and no screen is started
        // while consent is missing.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals(null, peekStarted());

        again.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(MMKV.defaultMMKV().getBoolean("SECRET", false));
        tap(main.findViewById(R.id.shop_change));
        next(ChooseShopListActivity.class);

        // The next start on the same day shows no dialog.
        launch();
        // Since the agreed dialog is still the latest one, the second launch created no new
        // dialog.
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
