/*
 * Exercises exchanges on a restock order that a shop has received from its agent. The shop applies
 * through the order detail's form with a picked photo, then sees and revokes a pending application
 * in its exchange list, and the agent audits one from its own dashboard. Direct API calls check
 * the server's refusals. Orders and applications are seeded through API helpers with the shop's
 * token, so each test starts from the state it needs. Outcomes are then checked in the server's
 * exchanges, orders and storeStock tables.
 */
package com.tellerex.mall.jixiang.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.account.Logins;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderDetailActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.ExchangeActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.ExchangeOrderDetailActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import server.Store;

/**
 * J21 apply for an exchange, J22 the exchange lists and revoking, J23 the exchange detail and its
 * audit, on a shop's received restock from its agent (orders customers place can't be paid here).
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ExchangeTest extends OrderTestBase {
    /**
     * The shop logs in for store 10 and the agent for store 20, whose storeStock rows lose the
     * replacement bottles when an exchange is approved.
     */
    private static final String SHOP = "13900000001";
    private static final String AGENT = "13900000002";

    /**
     * The shop dashboard is ready once its store id shows; tile 7 leads to the purchase order
     * pager.
     */
    private OrderPurchasePagerActivity purchaseOrders() {
        MallMainActivity main = Logins.role(SHOP, null, MallMainActivity.class);
        waitForText(main.getWindow().getDecorView(), "id:10");
        tap(tile(main, "7"));
        return next(OrderPurchasePagerActivity.class);
    }

    /**
     * The gallery hands back one picked photo as PictureSelector does: the app's compress engine
     * runs on it first, then the app's result listener gets it.
     */
    private void pickPhoto(File photo) {
        // The photo tap has started PictureSelector's activity. It is taken off the queue but
        // never built: the test plays its part by calling the engines and listener that the app
        // put in the selector config.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertNotNull("an image engine is set", config.imageEngine);
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/png");
        ArrayList<Uri> source = new ArrayList<>();
        source.add(Uri.fromFile(photo));
        // Compression may finish later, so the flag lets waitUntil run the loopers until the
        // callback has come. A null output leaves the media uncompressed, with only its original
        // path.
        AtomicBoolean compressed = new AtomicBoolean();
        config.compressFileEngine.onStartCompress(RuntimeEnvironment.getApplication(), source, (src, out) -> {
            if (out != null) {
                media.setCompressed(true);
                media.setCompressPath(out);
            }
            compressed.set(true);
        });
        waitUntil("compressed", compressed::get);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // idle runs whatever the app's result listener posted, so the chosen photo is shown before
        // pickPhoto returns.
        config.onResultCallListener.onResult(result);
        idle();
    }

    @Test
    public void exchangeIsAppliedForFromTheFinishedOrder() {
        // The shop has received 12 bottles of product 1, the order whose form shows x12瓶.
        String orderNo = receivedPurchase(roleLogin(SHOP, 10), 1, 12);
        OrderPurchasePagerActivity orders = purchaseOrders();
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        waitUntil("tabs", () -> tabs.getTabCount() == 4);
        // Tab 2 lists the finished orders, the only ones the detail offers an exchange for.
        tap(tabs.getTabAt(2).view);
        waitForText(orders.getWindow().getDecorView(), "查看详情");
        tapText(orders, "查看详情");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "申请换货");
        tap(detail.findViewById(R.id.applychange));
        // The detail starts the form for a result. The request is taken from the detail's shadow,
        // and the form is built from it, so that receiveResult can later answer that same request.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ExchangeActivity.class.getName(), request.getComponent().getClassName());
        // The same start also sits in the application's queue. It is drained here so pickPhoto's
        // getNextStartedActivity gets the gallery instead.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExchangeActivity exchange = org.robolectric.Robolectric.buildActivity(ExchangeActivity.class, request).setup().get();
        View form = exchange.getWindow().getDecorView();
        // The form makes two requests, one for the order's goods and one for the reasons, so both
        // texts are waited for.
        waitForText(form, "x12瓶");
        waitForText(form, "商品破损");

        // Submitting first with a count of zero, then with two plus taps on the first goods row,
        // shows the quantity is checked before the photo; the application asks for 2 of the 12
        // bottles.
        tap(exchange.findViewById(R.id.submit));
        waitForToast("总换货数量不能为零");
        View row = ((android.view.ViewGroup) exchange.findViewById(R.id.container)).getChildAt(0);
        tap(row.findViewById(R.id.plusButton));
        tap(row.findViewById(R.id.plusButton));
        tap(exchange.findViewById(R.id.submit));
        waitForToast("请上传备注图片");

        // PictureSelector ignores a tap within 800 ms of the clock's start (the test clock starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The goods rows' images share the id "photo": the remark photo is the one below them.
        ImageView photo = (ImageView) ((android.view.ViewGroup) exchange.findViewById(R.id.photo_delete).getParent()).getChildAt(0);
        // The tap opens the gallery; after the pick the view keeps the photo in its tag and shows
        // its delete button.
        tap(photo);
        pickPhoto(photoFile());
        assertNotNull("the photo is chosen", photo.getTag());
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.photo_delete).getVisibility());
        tap(exchange.findViewById(R.id.submit));
        // The success dialog is the MaterialDialog with a custom view, so the wait checks that
        // shape rather than any latest dialog.
        waitUntil("success dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() != null);
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(done.getCustomView(), "资料已提交成功,等待平台审核"));
        done.getCustomView().findViewById(R.id.ok).performClick();
        assertTrue(exchange.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exchange).getResultCode());

        // The new application is stored with state 3, the order's number, the chosen reason, the
        // quantity 2 and the uploaded photo's path.
        JsonObject x = server.store().table("exchanges").get(0);
        assertEquals(orderNo, Store.s(x, "orderNo"));
        assertEquals(3, Store.i(x, "state"));
        assertEquals("商品破损", Store.s(x, "reason"));
        assertEquals(2, Store.i(Store.arr(x, "list").get(0).getAsJsonObject(), "quantity"));
        assertTrue("the photo is kept by path", Store.arr(x, "imgUrlList").get(0).getAsString().startsWith("/upload/"));

        // Back on the detail, reloaded: the goods are being exchanged, nothing is left to exchange.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, "换货中 2瓶");
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.container)).getChildCount());
        assertEquals(View.GONE, detail.findViewById(R.id.bottomrl).getVisibility());
    }

    /** Without a network the form tells both of its failed requests (the order, the reasons). */
    @Test
    public void failedLoadsAreToldOnTheForm() {
        String orderNo = receivedPurchase(roleLogin(SHOP, 10), 1, 12);
        // The server stops after the order is seeded and before the form opens, so both of the
        // form's requests fail and two toasts are counted.
        server.stop();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("ID", orderNo);
        org.robolectric.Robolectric.buildActivity(ExchangeActivity.class, open).setup();
        waitUntil("two failures told", () -> ShadowToast.shownToastCount() == 2);
        assertTrue(toastShown("网络连接失败，请检查网络"));
    }

    @Test
    public void pendingExchangeIsListedAndRevoked() {
        String shop = roleLogin(SHOP, 10);
        // The shop buys 4 of product 2, the 礼盒 shown in the list, and applies to exchange 1 of
        // them.
        String orderNo = receivedPurchase(shop, 2, 4);
        applyExchange(shop, orderNo, 2, 1);

        OrderPurchasePagerActivity orders = purchaseOrders();
        tap(orders.findViewById(R.id.exchange));
        OrderMallExchangePagerActivity list = next(OrderMallExchangePagerActivity.class);
        View root = list.getWindow().getDecorView();
        waitForText(root, "退换货-待审核");
        assertNotNull(findText(root, "换货订单"));
        assertNotNull(findText(root, "珍藏酱酒礼盒 500ml×2"));
        assertNotNull(findText(root, "总金额 ￥888.00"));
        tapText(list, "不换货了");
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否撤销申请", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("撤销成功");
        // Revoking sets the application's state to 4 and resets the order line's
        // exchangeGoodsQuantity to 0.
        waitUntil("the row is gone", () -> findText(root, "退换货-待审核") == null);
        assertEquals(4, Store.i(server.store().table("exchanges").get(0), "state"));
        JsonObject line = Store.arr(server.store().first("orders", "orderId", orderNo), "orderInfoList").get(0).getAsJsonObject();
        assertEquals("the goods may be exchanged again", 0, Store.i(line, "exchangeGoodsQuantity"));
    }

    @Test
    public void supplierApprovesTheExchange() {
        String shop = roleLogin(SHOP, 10);
        String orderNo = receivedPurchase(shop, 1, 12);
        int id = applyExchange(shop, orderNo, 1, 2);
        // The supplier's stock of product 1 is read before the audit, so the approval's decrease
        // of 2 can be checked.
        int stockBefore = Store.i(stockRow(20, 1), "salesStock");

        AgentMainActivity agent = Logins.role(AGENT, null, AgentMainActivity.class);
        waitForText(agent.getWindow().getDecorView(), "换货中");
        tap(agent.findViewById(R.id.order_exchange));
        OrderMallExchangePagerActivity list = next(OrderMallExchangePagerActivity.class);
        View root = list.getWindow().getDecorView();
        waitForText(root, "退换货-待审核");
        assertNotNull(findText(root, "王店长"));
        tapText(list, "查看详情");
        ExchangeOrderDetailActivity detail = next(ExchangeOrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, "待审核");
        assertNotNull(findText(screen, "商品破损"));
        assertNotNull(findText(screen, "共2瓶"));
        assertNotNull(findText(screen, "53度酱香型白酒 500ml"));
        waitUntil("the photo", () -> ((ImageView) detail.findViewById(R.id.photo)).getDrawable() != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refuse).getVisibility());

        // Agreeing asks for a note in an input dialog. The note then shows on the detail, the
        // agree button is hidden and the state becomes 1.
        tap(detail.findViewById(R.id.agree));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("已重新发货 SF999");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("提交成功");
        waitForText(screen, "审核通过");
        assertNotNull(findText(screen, "已重新发货 SF999"));
        assertEquals(View.GONE, detail.findViewById(R.id.agree).getVisibility());
        JsonObject x = server.store().find("exchanges", id);
        assertEquals(1, Store.i(x, "state"));
        assertEquals("the replacement bottles leave the supplier's stock", stockBefore - 2, Store.i(stockRow(20, 1), "salesStock"));
    }

    @Test
    public void exchangeRulesRefuseWhatTheyMust() {
        String shop = roleLogin(SHOP, 10);
        String shipped = paidPurchase(shop, 1, 6);
        String orderNo = receivedPurchase(shop, 2, 3);
        String agent = roleLogin(AGENT, 20);

        // The checks are met in this order: the order must be received (this one is only paid), at
        // most 3 can be exchanged after buying 3, a photo is required, and a pending application
        // blocks another.
        assertEquals("订单完成后才能申请换货", refusal(shop, "/api-dev/front/order/exchange/goods", exchangeBody(shipped, 1, 1)));
        assertEquals("珍藏酱酒礼盒 500ml×2 换货数量超出购买数量", refusal(shop, "/api-dev/front/order/exchange/goods", exchangeBody(orderNo, 2, 4)));
        assertEquals("请上传备注图片", refusal(shop, "/api-dev/front/order/exchange/goods", exchangeBody(orderNo, 2, 1)));
        int id = applyExchange(shop, orderNo, 2, 1);
        assertEquals("珍藏酱酒礼盒 500ml×2 已申请换货", refusal(shop, "/api-dev/front/order/exchange/goods", exchangeBody(orderNo, 2, 1)));

        // Only the supplier audits, once; a refusal frees the goods for a new application.
        JsonObject audit = new JsonObject();
        // An audit with state 2 and a message refuses the application. After it, a second audit
        // and a revoke are refused, but a new application is accepted.
        audit.addProperty("id", id);
        audit.addProperty("orderNo", orderNo);
        audit.addProperty("message", "照片不清晰");
        audit.addProperty("state", 2);
        assertEquals("无权审核该换货申请", refusal(shop, "/api-dev/front/order/exchange/goods/audit", audit));
        call(agent, "POST", "/api-dev/front/order/exchange/goods/audit", audit);
        assertEquals("该换货申请已处理", refusal(agent, "/api-dev/front/order/exchange/goods/audit", audit));
        assertEquals("该换货申请已处理，无法撤销", refusal(shop, "/api-dev/front/order/exchange/goods/cancel/" + id, null));
        applyExchange(shop, orderNo, 2, 1);
        assertEquals(2, server.store().table("exchanges").size());
    }

    private String refusal(String token, String path, JsonObject body) {
        // Both assertions read one response envelope: its code must be 400, and its msg, the
        // refusal text, is returned.
        JsonObject env = envelope(token, "POST", path, body);
        assertEquals(400, env.get("code").getAsInt());
        return env.get("msg").getAsString();
    }

    /** An application without a photo. */
    private JsonObject exchangeBody(String orderNo, int productId, int quantity) {
        // The body has an empty imgUrlList, so the server refuses it with the photo message unless
        // an earlier check refuses it first.
        JsonObject item = new JsonObject();
        item.addProperty("productId", productId);
        item.addProperty("quantity", quantity);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(item);
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        body.addProperty("reason", "商品破损");
        body.add("imgUrlList", new com.google.gson.JsonArray());
        body.add("list", list);
        return body;
    }

    private JsonObject stockRow(int storeId, int productId) {
        // Takes the first storeStock row for this store and product; with no row, get(0) throws.
        return server.store().filter("storeStock", r -> Store.i(r, "storeId") == storeId && Store.i(r, "productId") == productId).get(0);
    }
}
