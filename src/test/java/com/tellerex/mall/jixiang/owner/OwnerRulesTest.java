/*
 * Calls the server's order and declaration endpoints directly, as the app would, and checks the
 * exact refusal for each broken rule. A refused call must come back with code 400 and the given
 * message, which the helper reads from the full response envelope. Each test uses tokens for the
 * shop, another store and the agent, and makes changes in order, each one depending on the one
 * before. The stock rows are edited in place to force shortage cases and are then read back to
 * check the counts.
 */
package com.tellerex.mall.jixiang.owner;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.Store;

/** The server rules shipping, pickup verification, stock and declarations rest on (as the app calls them). */
public class OwnerRulesTest extends OwnerTestBase {

    /**
     * envelope returns the whole response, code and message, so a refusal can be asserted; the
     * path labels a failing code check.
     */
    private void refused(String token, String path, JsonObject body, String msg) {
        JsonObject env = envelope(token, "POST", path, body);
        assertEquals(path, 400, env.get("code").getAsInt());
        assertEquals(msg, env.get("msg").getAsString());
    }

    /**
     * A valid express shipping body for the given order; each case copies it and breaks one field.
     */
    private static JsonObject express(JsonObject order) {
        JsonObject b = new JsonObject();
        b.addProperty("orderId", Store.s(order, "orderId"));
        b.addProperty("isMerchantDistribution", 2);
        b.addProperty("expressCompany", "中通快递");
        b.addProperty("expressCode", "ZTO");
        b.addProperty("expressOrderId", "ZT001");
        return b;
    }

    /** Only the shipping store hands an order over, once: pickups are verified, deliveries shipped, gifts need gift stock. */
    @Test
    public void ordersAreHandedOverOnceByTheirOwnStore() {
        JsonObject pickup = paidCustomerOrder(2, 2, 1, 1);
        JsonObject delivery = paidCustomerOrder(1, 1, 2, 1);
        String shop = roleLogin(SHOP_PHONE, SHOP);
        String other = roleLogin("13900000004", 11);
        String path = "/api-dev/front/order/deliver/goods";

        // Another store's token cannot see the order, so it is refused as missing rather than as
        // not allowed.
        refused(other, path, express(delivery), "订单不存在");
        refused(shop, path, express(pickup), "自提订单请核销，无需发货");
        JsonObject noNumber = express(delivery);
        noNumber.addProperty("expressOrderId", "");
        // An empty waybill number is refused like a missing one.
        refused(shop, path, noNumber, "请填写快递面单");
        JsonObject tooManyGifts = express(delivery);
        JsonObject gift = new JsonObject();
        gift.addProperty("productId", 2);
        gift.addProperty("giftQuantity", 6);
        JsonArray gifts = new JsonArray();
        gifts.add(gift);
        tooManyGifts.add("giveList", gifts);
        // Six gifts of product 2 exceed its gift stock; the message names the product.
        refused(shop, path, tooManyGifts, "珍藏酱酒礼盒 500ml×2 赠送库存不足");
        call(shop, "POST", path, express(delivery));
        // The same body that just succeeded is refused the second time: an order is handed over
        // once.
        refused(shop, path, express(delivery), "订单已发货或已完成");

        JsonObject code = new JsonObject();
        code.addProperty("verifyCode", "99999999");
        code.addProperty("userId", 2);
        // An unknown code is refused before the store is checked, and a valid code from another
        // store is refused as missing.
        refused(shop, "/api-dev/front/order/verify/order", code, "核销码无效");
        code.addProperty("verifyCode", Store.s(pickup, "verifyCode"));
        refused(other, "/api-dev/front/order/verify/order", code, "订单不存在");
        call(shop, "POST", "/api-dev/front/order/verify/order", code);
        // Verifying the same code again is refused with the same message as shipping twice.
        refused(shop, "/api-dev/front/order/verify/order", code, "订单已发货或已完成");

        // Store 10's stock list is refused to store 11 but served to the agent, store 20.
        assertEquals(400, envelope(other, "GET", "/api-dev/front/store/stock/list?storeId=10", null).get("code").getAsInt());
        assertEquals(200, envelope(roleLogin("13900000002", 20), "GET", "/api-dev/front/store/stock/list?storeId=10", null).get("code").getAsInt());
    }

    /** Sold lines are declared once; the agent restocks from its own stock; the shop confirms only what was restocked. */
    @Test
    public void declarationsMoveStockStepByStep() {
        JsonObject order = paidCustomerOrder(2, 2, 6, 4);
        String shop = roleLogin(SHOP_PHONE, SHOP);
        String agent = roleLogin("13900000002", 20);
        // Before the pickup is verified there is nothing to declare, even with an empty body.
        refused(shop, "/api-dev/front/declare/proxy", new JsonObject(), "暂无可申报的商品");
        JsonObject code = new JsonObject();
        code.addProperty("verifyCode", Store.s(order, "verifyCode"));
        call(shop, "POST", "/api-dev/front/order/verify/order", code);

        JsonObject items = call(shop, "GET", "/api-dev/front/declare/product/list", null);
        JsonObject body = new JsonObject();
        // Whatever the declarable list returns is sent back as the declaration's orderNoList.
        body.add("orderNoList", items.getAsJsonArray("list"));
        call(shop, "POST", "/api-dev/front/declare/proxy", body);
        // The same body again is refused, since those lines are already declared.
        refused(shop, "/api-dev/front/declare/proxy", body, "商品已申报或不可申报");
        int id = Store.i(server.store().table("declarations").get(0), "id");
        // The shop cannot confirm before the agent has restocked.
        refused(shop, "/api-dev/front/declare/complete?id=" + id, null, "请等待对方处理");

        JsonObject agentStock = server.store().filter("storeStock", r -> Store.i(r, "storeId") == 20 && Store.i(r, "productId") == 6).get(0);
        agentStock.addProperty("salesStock", 3);
        // Three bottles cannot cover the four sold, so the restock is refused.
        refused(agent, "/api-dev/front/declare/complete?id=" + id, null, "生肖纪念酒 500ml 库存不足，无法补货");
        agentStock.addProperty("salesStock", 10);
        call(agent, "POST", "/api-dev/front/declare/complete?id=" + id, null);
        // With 10 in stock the restock goes through, and 10 − 4 leaves the agent 6.
        assertEquals(6, Store.i(agentStock, "salesStock"));
        assertEquals(1, call(shop, "GET", "/api-dev/front/declare/list/1/0", null).getAsJsonArray("list").size());
        call(shop, "POST", "/api-dev/front/declare/complete?id=" + id, null);
        // Once the shop has confirmed, the declaration is closed to the agent as well.
        refused(agent, "/api-dev/front/declare/complete?id=" + id, null, "申报单已处理");
        JsonObject shopStock = server.store().filter("storeStock", r -> Store.i(r, "storeId") == SHOP && Store.i(r, "productId") == 6).get(0);
        // After confirmation the shop's stock for product 6 reads 50.
        assertEquals(50, Store.i(shopStock, "salesStock"));
    }
}
