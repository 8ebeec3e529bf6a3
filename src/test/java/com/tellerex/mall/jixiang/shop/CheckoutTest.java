/*
 * Covers the order submit page for two roles and the pay result screen that follows it. A customer
 * reaches the page through the cart and picks pickup. Address, contact name and phone are then
 * refused in turn. With no WeChat app installed, the order is created and left unpaid, and the
 * result screen reports failure. A shop role opens the page for a purchase pre-order and pays from
 * its store balance. It is refused while the balance is short, then succeeds, and the result
 * buttons open the role's home or the order detail.
 */
package com.tellerex.mall.jixiang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.account.Logins;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderDetailActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;
import com.tellerex.mall.jixiang.ui.order.PayResultActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/** J17 checkout (address or pickup, WeChat or balance), J18 the pay result and its buttons. */
public class CheckoutTest extends ShopTestBase {

    /**
     * Reads the text of the TextView with the given id; the cast fails if the id names another
     * view type.
     */
    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The customer's cart checkout: one line of 2 bottles at the shop, through the 购物袋 tab. */
    private ActivityController<OrderPayActivity> customerCheckout() {
        // One line of product 1 × 2 bottles, so the pay page later shows x2瓶 and 2 × 299.00 =
        // 598.00.
        JsonObject c = new JsonObject();
        c.addProperty("uid", 1);
        c.addProperty("storeId", 10);
        c.addProperty("productId", 1);
        c.addProperty("productAttrUnique", 101);
        c.addProperty("cartNum", 2);
        server.store().insert("carts", c);
        MainActivity main = customer("13800000001");
        tap(findText(main.findViewById(R.id.tab), "购物袋"));
        View cart = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        waitForText(cart.findViewById(R.id.recyclerview), "53度酱香型白酒 500ml");
        tap(cart.findViewById(R.id.click));
        tap(cart.findViewById(R.id.pay));
        waitUntil("checkout", () -> peekStarted() != null);
        // The started intent is replayed into a controller-built activity so the test keeps the
        // controller and can pause and resume the page later.
        Intent intent = nextIntent();
        ActivityController<OrderPayActivity> c2 = Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
        waitForText(c2.get().getWindow().getDecorView(), "x2瓶");
        return c2;
    }

    /**
     * Pops the next started intent recorded by Robolectric; each call consumes one, so consecutive
     * calls return different intents or null.
     */
    private Intent nextIntent() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void customerChecksOutForPickupAndWeChatPayLeavesTheOrderUnpaid() {
        ActivityController<OrderPayActivity> controller = customerCheckout();
        OrderPayActivity pay = controller.get();
        assertEquals("订单提交", text(pay, R.id.tv_title));
        // The balance option is hidden for a customer, so this order can only go the WeChat way.
        assertFalse(pay.findViewById(R.id.balance_pay_rl).isShown());

        // The taps trace the validation order: an address first; pickup fills the shop's name and
        // phone, yet the contact name and then the phone are each still required with their own
        // toast.
        tap(pay.findViewById(R.id.submit_rl));
        waitForToast("请选择收货地址");
        tap(pay.findViewById(R.id.pickup));
        assertEquals("南山科技园店 13900000001", text(pay, R.id.name));
        tap(pay.findViewById(R.id.submit_rl));
        waitForToast("请填写联系人姓名");
        type(pay, R.id.et_name, "张三");
        tap(pay.findViewById(R.id.submit_rl));
        waitForToast("请填写联系电话");
        type(pay, R.id.et_phone, "13800000001");
        tap(pay.findViewById(R.id.submit_rl));
        // No WeChat app here: the order is made and nothing is paid.
        waitForToast("您还未安装微信客户端，无法使用微信支付");
        // The order exists although nothing was paid: pickup is stored as shippingType 2, payPrice
        // is 598.00, an 8-character verifyCode is issued, the two bottles leave salesStock at 48
        // and the cart is emptied.
        JsonObject order = server.store().table("orders").get(0);
        assertEquals(2, Store.i(order, "shippingType"));
        assertEquals(10, Store.i(order, "storeId"));
        assertEquals(598.0, Store.d(order, "payPrice"), 0.001);
        assertEquals(8, Store.s(order, "verifyCode").length());
        assertEquals(48, Store.i(server.store().find("storeStock", 1), "salesStock"));
        assertTrue(server.store().where("carts", "uid", 1).isEmpty());

        // Back from WeChat: the result screen reads the order, still unpaid.
        controller.pause().resume();
        PayResultActivity result = next(PayResultActivity.class);
        waitForText(result.getWindow().getDecorView(), "支付失败");
        assertEquals(Store.s(order, "orderId"), ((SuperTextView) result.findViewById(R.id.order_no)).getRightString());
        assertEquals("微信汇付支付", ((SuperTextView) result.findViewById(R.id.pay_type)).getRightString());
        assertEquals("￥598.00", ((SuperTextView) result.findViewById(R.id.pay_money)).getRightString());
        // The review button stays hidden for a failed payment, the server still has paid false,
        // and back returns to MainActivity.
        assertFalse(result.findViewById(R.id.review).isShown());
        assertFalse(Store.b(server.store().table("orders").get(0), "paid"));
        tap(result.findViewById(R.id.back));
        next(MainActivity.class);
    }

    /** A purchase pre-order of shop 10 (the role logged in), as its restock list makes it. */
    private String purchasePreOrder(int bottles) {
        // Uses the token that the role login stored in MMKV, so Logins.role must run first; 1 and
        // the bottle count are passed through to the overload.
        return purchasePreOrder(MMKV.defaultMMKV().decodeString("TOKEN"), 1, bottles);
    }

    private OrderPayActivity shopCheckout(String preOrderNo) {
        // Opens the pay page the way a restock list would, with the pre-order number as ID and the
        // shop type; it then waits until both the balance line and the supplier name are shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra("ID", preOrderNo);
        intent.putExtra("TYPE", UserEnum.SHOP.getType());
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        waitForText(pay.getWindow().getDecorView(), "可用余额：");
        waitForText(pay.getWindow().getDecorView(), "深圳南山区代理");
        return pay;
    }

    @Test
    public void shopPaysItsPurchaseFromItsBalanceAndTheResultOpensTheOrder() {
        Logins.role("13900000001", null, MallMainActivity.class);
        // A balance of 3000 is below 12 × 299.00 = 3588.00, so the balance payment must be
        // refused.
        server.store().find("stores", 10).addProperty("balance", 3000);
        OrderPayActivity pay = shopCheckout(purchasePreOrder(12));
        assertEquals("发货代理", text(pay, R.id.tv_shop_tips));
        assertEquals("深圳南山区代理", text(pay, R.id.shop));
        assertEquals("可用余额：3000.00", text(pay, R.id.pay_tips));
        tap(pay.findViewById(R.id.pickup));
        type(pay, R.id.et_name, "王店长");
        type(pay, R.id.et_phone, "13900000001");
        tap(pay.findViewById(R.id.balance_pay_rl));
        // 12 bottles cost 3588.00: more than the balance, refused before any order is made.
        tap(pay.findViewById(R.id.submit_rl));
        waitForToast("余额不足");
        // Back to delivery: the pickup contact is no address, and the shop has none yet.
        tap(pay.findViewById(R.id.tv_delivery));
        assertEquals("设置收货地址", text(pay, R.id.name));
        tap(pay.findViewById(R.id.submit_rl));
        waitForToast("请选择收货地址");
        // Neither refusal created an order, so both checks run before anything is written.
        assertTrue(server.store().table("orders").isEmpty());

        // With 5000 the payment fits; a fresh pre-order and page are used, with the same pickup
        // and balance choices as before.
        server.store().find("stores", 10).addProperty("balance", 5000);
        pay = shopCheckout(purchasePreOrder(12));
        tap(pay.findViewById(R.id.pickup));
        type(pay, R.id.et_name, "王店长");
        type(pay, R.id.et_phone, "13900000001");
        tap(pay.findViewById(R.id.balance_pay_rl));
        tap(pay.findViewById(R.id.submit_rl));
        waitUntil("result", () -> peekStarted() != null);
        PayResultActivity result = next(PayResultActivity.class);
        waitForText(result.getWindow().getDecorView(), "支付成功");
        JsonObject order = server.store().table("orders").get(0);
        assertTrue(Store.b(order, "paid"));
        // The order belongs to the supplying store 20 and records shop 10 as buyer, whose balance
        // falls by the total: 5000 − 3588 = 1412.00.
        assertEquals(20, Store.i(order, "storeId"));
        assertEquals(10, Store.i(order, "buyStoreId"));
        assertEquals(1412.0, Store.d(server.store().find("stores", 10), "balance"), 0.001);
        assertEquals("余额支付", ((SuperTextView) result.findViewById(R.id.pay_type)).getRightString());
        assertEquals("￥3588.00", ((SuperTextView) result.findViewById(R.id.pay_money)).getRightString());

        // Back starts MallMainActivity, the shop role's home; review starts OrderDetailActivity
        // with the order's id and finishes the result screen.
        tap(result.findViewById(R.id.back));
        assertEquals(MallMainActivity.class.getName(), nextIntent().getComponent().getClassName());
        tap(result.findViewById(R.id.review));
        Intent detail = nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Store.s(order, "orderId"), detail.getStringExtra("ID"));
        assertTrue(result.isFinishing());
    }
}
