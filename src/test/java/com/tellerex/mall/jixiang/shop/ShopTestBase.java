package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tellerex.mall.jixiang.AppTest;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.account.Logins;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Steps the shopping tests share: consent, login, opening a product, reading started screens. */
abstract class ShopTestBase extends AppTest {

    /** The device stands at 南山科技园店 (shop 10) unless a test moves it, and lets the app read it. */
    @Before
    public void placeDevice() {
        System.setProperty("mall.location.lat", "22.5405");
        System.setProperty("mall.location.lng", "113.9346");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    }

    @After
    public void clearLocation() {
        System.clearProperty("mall.location.lat");
        System.clearProperty("mall.location.lng");
    }

    /** The consent dialog Home shows on the first start of a day. */
    protected MaterialDialog consentDialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no consent dialog", dialog);
        return dialog;
    }

    /** Launches the app and agrees to the privacy policy. */
    protected MainActivity launchAgreed() {
        MainActivity main = launch();
        // The shop found without a location comes first; agreeing then asks for the nearest one.
        waitUntil("the first shop", () -> MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class) != null);
        consentDialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return main;
    }

    /** Launches the app and logs the customer in (Mine tab); returns the main screen. */
    protected MainActivity customer(String phone) {
        return Logins.customer(phone);
    }

    /** Shows the Home tab and opens the product with this name from the grid. */
    protected GoodsDetailActivity openProduct(MainActivity main, String name) {
        tap(findText(main.findViewById(R.id.tab), "首页"));
        // The detail asks for the stock of the shop cached by then; the first grid comes before it.
        waitUntil("the shop", () -> MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class) != null);
        waitForText(main.getWindow().getDecorView(), name);
        tapText(main, name);
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "库存：");
        return detail;
    }

    protected void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    /** Waits for a toast, plain (ToastUtil) or utilcode ToastUtils' one with its own text view. */

    /** The next started activity's intent, without consuming it; null when none. */
}
