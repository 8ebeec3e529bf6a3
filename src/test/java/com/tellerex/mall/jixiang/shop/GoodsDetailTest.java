/*
 * Robolectric tests of the goods detail screen for one seeded wine product, from its displayed
 * data and shop through add to cart, buy now, shop distance, customer service and calling. Each
 * test reaches the detail through launchAgreed and openProduct from ShopTestBase, except the
 * lifecycle test, which builds the activity directly. Tests that need an account call logInFrom
 * first, before any add or pay that should succeed. What the backend kept is read back through
 * server.store() rather than taken from the screen alone.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;
import com.tellerex.mall.jixiang.view.X5WebView;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;
import server.Store;
import unnamed.EventMessage;

/** J13 product detail, J14 add to cart, J16 buy now, J06 location, J28 customer service. */
public class GoodsDetailTest extends ShopTestBase {
    /**
     * Both the Home grid lookup and the detail assertions match on this name, so it must equal the
     * seeded product's name exactly.
     */
    private static final String WINE = "53度酱香型白酒 500ml";

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass on that screen.
     */
    private static String text(GoodsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs in through the screen the detail opens for a logged-out add, back on the detail. */
    private void logInFrom(GoodsDetailActivity detail, String phone) {
        // Logged out, add starts the login screen rather than the quantity sheet; the rest of this
        // method relies on that.
        tap(detail.findViewById(R.id.add));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        // Login counts as done once a USER parcelable is stored in MMKV; only then is the return
        // to MainActivity awaited.
        waitUntil("login", () -> MMKV.defaultMMKV().decodeParcelable("USER", UserData.class) != null);
        waitUntil("MainActivity reopened", () -> peekStarted() != null);
        // This takes the started MainActivity, so the caller goes on with the detail instance it
        // already holds.
        next(MainActivity.class);
    }

    @Test
    public void detailShowsTheProductAtTheShopWithContentAndRecommendations() throws Exception {
        MainActivity main = launchAgreed();
        GoodsDetailActivity detail = openProduct(main, WINE);
        assertEquals("商品详情", text(detail, R.id.tv_title));
        assertEquals(WINE, text(detail, R.id.goodsName));
        // Prices are shown with two decimals, the current one with a ￥ sign and the original one
        // behind a label.
        assertEquals("￥299.00", text(detail, R.id.goodsPrice));
        assertEquals("原价：399.00", text(detail, R.id.otPrice));
        assertEquals("库存：50", text(detail, R.id.stock));
        assertEquals("销量：150瓶", text(detail, R.id.sale));
        waitForText(detail.findViewById(R.id.shopName), "南山科技园店");
        waitUntil("recommendations", () -> detail.findViewById(R.id.recommendll).isShown());
        // With nothing in the cart yet, the cart badge stays hidden.
        assertFalse(detail.findViewById(R.id.catTotal).isShown());

        // The content is injected, base64 encoded, into the app's rich-text page.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter();
        X5WebView web = adapter.getFooterLayout().findViewById(R.id.webView);
        // Advances the main looper by 600 ms so that the page load has run before the last loaded
        // URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:init('"));
        // 17 is the length of the javascript:init(' prefix and the last two characters are '), so
        // what remains is the JSON argument; its content field is base64 of UTF-8 HTML.
        String html = new String(Base64.decode(new JSONObject(js.substring(17, js.length() - 2)).optString("content"),
                Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("大曲坤沙，五年陈酿。"));
    }

    @Test
    public void addToCartNeedsALoginThenAddsBoxesWithinTheStock() {
        MainActivity main = launchAgreed();
        GoodsDetailActivity detail = openProduct(main, WINE);
        logInFrom(detail, "13800000001");

        // Now logged in, add opens the quantity sheet, where the unit is switched to boxes and the
        // amount is raised once.
        tap(detail.findViewById(R.id.add));
        tap(detail.findViewById(R.id.unitBox));
        tap(detail.findViewById(R.id.plusButton));
        tap(detail.findViewById(R.id.btnPay));
        waitForToast("加入购物车成功");
        // The badge counts cart rows, not bottles: it reads 1 while the row below holds 12
        // bottles.
        waitUntil("cart badge", () -> "1".equals(text(detail, R.id.catTotal)) && detail.findViewById(R.id.catTotal).isShown());
        List<JsonObject> carts = server.store().where("carts", "uid", 1);
        assertEquals(1, carts.size());
        // cartNum is kept in bottles, so the box added here is stored as 12; storeId 10 is the
        // shop the device stands at.
        assertEquals(12, Store.i(carts.get(0), "cartNum"));
        assertEquals(10, Store.i(carts.get(0), "storeId"));

        // 12 bottles are in the cart; 7 boxes more would pass the shop's 50.
        tap(detail.findViewById(R.id.add));
        tap(detail.findViewById(R.id.unitBox));
        // type takes a root view, so the window's decor view is passed to reach the amount field.
        type(detail.getWindow().getDecorView(), R.id.amountEdit, "7");
        tap(detail.findViewById(R.id.btnPay));
        waitForToast("库存不足");
        // The refused add leaves the existing row at 12 bottles.
        assertEquals(12, Store.i(server.store().where("carts", "uid", 1).get(0), "cartNum"));
    }

    @Test
    public void aClosedDetailNoLongerRefreshesOnALogin() {
        // The detail is built directly with product ID 1, so neither consent nor login is
        // involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("ID", 1);
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        SwipeRefreshLayout refresh = screen.get().findViewById(R.id.swipeLayout);
        // The first load is over once the swipe layout stops refreshing.
        waitUntil("the detail", () -> !refresh.isRefreshing());
        // Closed, the screen no longer reloads itself when someone logs in.
        screen.pause().stop().destroy();
        // A LOGIN event on RxBus is what makes an open detail reload; after destroy, it must not
        // start the refresh indicator.
        RxBus.getDefault().post(new EventMessage("LOGIN"));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void buyNowOpensCheckoutWithTheChosenQuantity() {
        MainActivity main = launchAgreed();
        GoodsDetailActivity detail = openProduct(main, WINE);
        logInFrom(detail, "13800000001");

        // pay opens the quantity sheet for buying now; one plus tap gives 2 bottles, so the
        // checkout shows x2瓶 and 2 × 299.00 = 598.00.
        tap(detail.findViewById(R.id.pay));
        tap(detail.findViewById(R.id.plusButton));
        tap(detail.findViewById(R.id.btnPay));
        waitUntil("checkout", () -> peekStarted() != null);
        OrderPayActivity pay = next(OrderPayActivity.class);
        View root = pay.getWindow().getDecorView();
        waitForText(root, "x2瓶");
        assertNotNull(findText(root, WINE));
        assertEquals("合计：￥598.00", ((TextView) pay.findViewById(R.id.total)).getText().toString());
        assertEquals("南山科技园店", ((TextView) pay.findViewById(R.id.shop)).getText().toString());
        // Buying now goes straight to checkout without writing a cart row.
        assertTrue(server.store().where("carts", "uid", 1).isEmpty());
    }

    @Test
    public void theLocationSettingGivesTheShopDistance() {
        MainActivity main = launchAgreed();
        GoodsDetailActivity detail = openProduct(main, WINE);
        // placeDevice puts the device at shop 10, so the distance reads 0.0km.
        waitForText(detail.findViewById(R.id.distance), "0.0km");

        System.setProperty("mall.location.lat", "22.5431");
        System.setProperty("mall.location.lng", "114.0579");
        // The new coordinates take effect only through the refresh, which recomputes the distance
        // to shop 10 as 12.7km.
        detail.onRefresh();
        waitForText(detail.findViewById(R.id.distance), "12.7km");
    }

    @Test
    public void customerServiceAndCallOpenTheirScreens() {
        MainActivity main = launchAgreed();
        GoodsDetailActivity detail = openProduct(main, WINE);
        tap(detail.findViewById(R.id.customerService));
        X5WebViewActivity service = next(X5WebViewActivity.class);
        WebViewData data = service.getIntent().getParcelableExtra("DATA");
        assertEquals("客服", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
        // The service screen loads exactly the URL it was handed in the DATA parcelable.
        assertEquals(data.getUrl(), shadowOf((android.webkit.WebView) service.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(data.getUrl().contains("53kf.com"));

        // The call button dials the shop's phone number, so the shop must have loaded first.
        waitForText(detail.findViewById(R.id.shopName), "南山科技园店");
        tap(detail.findViewById(R.id.call));
        // getNextStartedActivity consumes the intent; ACTION_DIAL only opens the dialer with the
        // number and places no call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }
}
