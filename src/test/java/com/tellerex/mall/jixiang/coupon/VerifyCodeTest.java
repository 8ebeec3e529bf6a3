/*
 * Tests of code verification from role dashboards, checked against the in-process server store. In
 * them a shop scans a coupon and redeems part of it, and an agent scans an order's pickup code. A
 * third test has CheckCodeActivity refuse bad counts and unusable codes. scan drives the whole
 * path: camera permission, the chooser wheel, decoding a generated QR bitmap in ScanActivity, and
 * handing its result back to the dashboard. openCheck skips scanning by starting CheckCodeActivity
 * with the code under "DATA".
 */
package com.tellerex.mall.jixiang.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.finance.RoleTest;
import com.tellerex.mall.jixiang.ui.common.ScanActivity;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.mall.check.CheckCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.order.MallOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import server.Store;

/**
 * J44 scan and verify from a dashboard (核销券码 / 核销订单), J45 redeeming a coupon code, and the
 * rules both rest on.
 */
public class VerifyCodeTest extends RoleTest {

    @Test
    public void shopScansACouponAndRedeemsPartOfIt() {
        MallMainActivity shop = loginRole("13900000001", "南山科技园店", MallMainActivity.class);
        scan(shop, 0, "C10000002");
        CheckCodeActivity check = next(CheckCodeActivity.class);
        View root = check.getWindow().getDecorView();
        waitForText(root, "最多可使用3张兑换券");
        assertNotNull(findText(root, "张三"));
        assertNotNull(findText(root, "纯粮小酒 125ml"));

        // Two of the three allowed are typed. The dialog must then be confirmed before the request
        // goes out.
        type(check, R.id.count, "2");
        tap(check.findViewById(R.id.confirm));
        confirmDialog();
        waitForToast("核销成功");
        assertTrue(check.isFinishing());
        // After redeeming 2 of C10000002's 3, the stored coupon holds 1 and its state is 2. Store
        // 10's stock row for product 4 must hold a giftStock of 3.
        JsonObject coupon = server.store().first("coupons", "couponCode", "C10000002");
        assertEquals(1, Store.i(coupon, "couponQuantity"));
        assertEquals(2, Store.i(coupon, "state"));
        assertEquals(3, Store.i(stock(10, 4), "giftStock"));
    }

    @Test
    public void agentScansAPickupCodeAndOpensTheOrder() {
        // The order is inserted before the agent logs in so that the scanned pickup code matches a
        // stored row.
        JsonObject order = pickupOrder(20, 10, "ORD20240101120000901", "56781234");
        AgentMainActivity agent = loginRole("13900000002", "深圳南山区代理", AgentMainActivity.class);
        scan(agent, 1, "56781234");
        // The detail screen is only checked as a started Intent. Its class and its "ID" extra must
        // equal the inserted order's orderId.
        waitUntil("order detail opened", () -> peekStarted() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MallOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Store.s(order, "orderId"), detail.getStringExtra("ID"));

        // A code held by no order gives a refusal toast and no screen.
        scan(agent, 1, "00000000");
        waitForToast("核销码无效");
    }

    @Test
    public void redeemingRefusesAnEmptyCountTooManyAndCodesNotUsable() {
        MallMainActivity shop = loginRole("13900000001", "南山科技园店", MallMainActivity.class);
        CheckCodeActivity check = openCheck(shop, "C10000004");
        waitForText(check.getWindow().getDecorView(), "最多可使用2张兑换券");
        // Confirming with the count empty is refused at once. A count of 3 against the 2 available
        // passes the dialog but comes back refused, leaving couponQuantity at 2.
        tap(check.findViewById(R.id.confirm));
        waitForToast("请输入兑换数量");
        type(check, R.id.count, "3");
        tap(check.findViewById(R.id.confirm));
        confirmDialog();
        waitForToast("最多可兑换2张");
        assertEquals(2, Store.i(server.store().first("coupons", "couponCode", "C10000004"), "couponQuantity"));

        // Each opening shows its own refusal: a code not yet active, one used up, and one the
        // store does not hold.
        openCheck(shop, "C10000001");
        waitForToast("该券码尚未激活");
        openCheck(shop, "C10000003");
        waitForToast("该券码已兑换完");
        openCheck(shop, "C99999999");
        waitForToast("券码不存在");
    }

    /** Tile 11 扫码核销, the chooser's entry (0 券码, 1 订单), the camera frame holding the code. */
    private void scan(Activity dashboard, int choice, String code) {
        // Camera permission is granted first so that a permission check on the way to ScanActivity
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapText(dashboard, "扫码核销");
        Dialog picker = ShadowDialog.getLatestDialog();
        // The chooser dialog's wheel is turned with turnWheel so its listener hears the choice,
        // then 确定 confirms it.
        NumberPicker wheel = first(picker.getWindow().getDecorView(), NumberPicker.class::isInstance);
        turnWheel(wheel, choice);
        tapIn(picker.getWindow().getDecorView(), "确定");
        // The scan intent is peeked before next consumes it, because receiveResult needs that same
        // request intent.
        Intent scanIntent = peekStarted();
        ScanActivity scan = next(ScanActivity.class);
        ZXingView camera = scan.findViewById(R.id.mZXingView);
        // QRCodeEncoder draws the code as a 300-pixel QR bitmap, which scanBitmap decodes as if
        // the camera had framed it.
        assertTrue("camera frame not decoded", camera.scanBitmap(QRCodeEncoder.syncEncodeQRCode(code, 300)));
        idle();
        assertTrue(scan.isFinishing());
        // The scan screen's result code and intent are handed to the dashboard explicitly. idle
        // then lets the dashboard act on them.
        shadowOf(dashboard).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idle();
    }

    /** CheckCodeActivity opened with the code as the dashboard opens it after a scan. */
    private CheckCodeActivity openCheck(Activity dashboard, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", code);
        Intent intent = new Intent(dashboard, CheckCodeActivity.class).putExtras(bundle);
        // setup takes the activity through its start-up lifecycle, and idle lets its lookup of the
        // code finish before callers wait for toasts.
        CheckCodeActivity check = Robolectric.buildActivity(CheckCodeActivity.class, intent).setup().get();
        idle();
        return check;
    }

    private void confirmDialog() {
        // The latest dialog is taken to be the MaterialDialog the confirm button opened, and its
        // positive action is clicked.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private JsonObject stock(int storeId, int productId) {
        // Scans the store's storeStock rows for the store and returns the first row with the
        // product, or null when none has it.
        for (JsonObject row : server.store().where("storeStock", "storeId", storeId)) {
            if (Store.i(row, "productId") == productId) {
                return row;
            }
        }
        return null;
    }

    /**
     * A paid order to be picked up at storeId, as CartOrderRoutes keeps it: a shop's (buyStoreId)
     * restock order, waiting for the pickup code.
     */
    private JsonObject pickupOrder(int storeId, int buyStoreId, String orderNo, String verifyCode) {
        // The order is paid, has status 0 and shippingType 2, and carries the verify code. The
        // object insert returns is what the test later reads orderId from.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderNo);
        o.addProperty("uid", 3);
        o.addProperty("userType", 2);
        o.addProperty("storeId", storeId);
        o.addProperty("buyStoreId", buyStoreId);
        o.addProperty("status", 0);
        o.addProperty("paid", true);
        o.addProperty("cancelled", false);
        o.addProperty("payType", "yue");
        o.addProperty("payTime", Store.now());
        o.addProperty("payPrice", 299.0);
        o.addProperty("shippingType", 2);
        o.addProperty("verifyCode", verifyCode);
        o.addProperty("ctime", Store.now());
        return server.store().insert("orders", o);
    }

}
