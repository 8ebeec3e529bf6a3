/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.s;

/**
 * Code verification at a shop or agent (核销): a customer's benefit coupon by its code (holder,
 * product, usable count) and its redemption, which hands the product out of the store's gift
 * stock; an order's pickup code resolved to the order. The coupons a store handed out, per
 * customer, and the store's coupon records. (The customer's own coupon list is in HomeRoutes.)
 *
 * <p>Coupon rows (table "coupons"): uid, couponCode, productId, storeId (the store that handed
 * it out), quantity (bought), couponQuantity (left), price, state (3 待激活, 2 待兑换, 1 已兑换),
 * activationTime, useTime, ctime. A redemption adds a row to "couponUses": couponId, storeId
 * (where it was redeemed), uid, productId, quantity, useTime.
 */
final class CouponRoutes {
    private static final String API = "/api-dev/front";
    /** Coupon states. */
    static final int NOT_ACTIVE = 3;
    static final int USABLE = 2;
    static final int USED = 1;

    private CouponRoutes() {
    }

    static void register(MallServer s) {
        s.get(API + "/receive/coupon/info", CouponRoutes::couponInfo);
        s.post(API + "/receive/coupon/use/{couponCode}/{quantity}", CouponRoutes::useCoupon);
        s.get(API + "/store/receive/record", CouponRoutes::receiveList);
        s.get(API + "/store/receive/record/use", CouponRoutes::receiveRecords);
        s.get(API + "/order/verify/order/detail", CouponRoutes::orderByVerifyCode);
    }

    /** The coupon of a code as typed or scanned; an unknown one fails. */
    private static JsonObject coupon(Store store, String code) {
        JsonObject c = code == null ? null : store.first("coupons", "couponCode", code.trim());
        if (c == null) {
            throw ApiError.fail("券码不存在");
        }
        return c;
    }

    /** A coupon that can be redeemed now: activated and not used up. */
    private static JsonObject usableCoupon(Store store, String code) {
        JsonObject c = coupon(store, code);
        if (i(c, "state") == NOT_ACTIVE) {
            throw ApiError.fail("该券码尚未激活");
        }
        if (i(c, "state") == USED || i(c, "couponQuantity") <= 0) {
            throw ApiError.fail("该券码已兑换完");
        }
        return c;
    }

    /** CouponData {userName, avatar, productImg, productName, num (usable), quantity (bought)}. */
    private static Object couponInfo(Request req) {
        req.roleStore();
        Store store = req.store();
        JsonObject c = usableCoupon(store, req.param("couponCode"));
        JsonObject o = holderAndProduct(store, c);
        o.addProperty("num", i(c, "couponQuantity"));
        o.addProperty("quantity", String.valueOf(i(c, "quantity")));
        return o;
    }

    /** A coupon's holder and product as the app shows them: {userName, avatar, productName, productImg}. */
    private static JsonObject holderAndProduct(Store store, JsonObject c) {
        JsonObject u = store.find("users", i(c, "uid"));
        JsonObject p = store.find("products", i(c, "productId"));
        JsonObject o = new JsonObject();
        o.addProperty("userName", u == null ? "" : s(u, "nickname"));
        o.addProperty("avatar", u == null ? "" : s(u, "avatar"));
        o.addProperty("productName", p == null ? "" : s(p, "storeName"));
        o.addProperty("productImg", p == null ? "" : s(p, "image"));
        return o;
    }

    /**
     * Redeems quantity of the coupon at the logged-in store: the product leaves the store's gift
     * stock (giftStock, totalStock down; receiveVolume up), the coupon's count goes down and it is
     * 已兑换 when none is left.
     */
    private static Object useCoupon(Request req) {
        JsonObject st = req.roleStore();
        Store store = req.store();
        JsonObject c = usableCoupon(store, req.pathVar("couponCode"));
        int quantity = req.intParam("quantity", 0);
        if (quantity <= 0) {
            throw ApiError.fail("兑换数量必须大于0");
        }
        if (quantity > i(c, "couponQuantity")) {
            throw ApiError.fail("最多可兑换" + i(c, "couponQuantity") + "张");
        }
        JsonObject stock = HomeRoutes.stockRow(store, i(st, "id"), i(c, "productId"));
        if (stock == null || i(stock, "giftStock") < quantity) {
            throw ApiError.fail("门店赠送库存不足");
        }
        stock.addProperty("giftStock", i(stock, "giftStock") - quantity);
        stock.addProperty("totalStock", i(stock, "totalStock") - quantity);
        stock.addProperty("receiveVolume", i(stock, "receiveVolume") + quantity);
        int now = Store.now();
        c.addProperty("couponQuantity", i(c, "couponQuantity") - quantity);
        c.addProperty("useTime", now);
        if (i(c, "couponQuantity") == 0) {
            c.addProperty("state", USED);
        }
        JsonObject use = new JsonObject();
        use.addProperty("couponId", i(c, "id"));
        use.addProperty("storeId", i(st, "id"));
        use.addProperty("uid", i(c, "uid"));
        use.addProperty("productId", i(c, "productId"));
        use.addProperty("quantity", quantity);
        use.addProperty("useTime", now);
        store.insert("couponUses", use);
        return null;
    }

    /**
     * The customers who received coupons from the logged-in store, each with totals and one row
     * per product: ReceiveCouponItem {userId, userName, avatar, phone, quantity, activated,
     * activationTime, list:[{productName, productImg, activated, notActive, use}]}. Counts are
     * coupon units (activated = units ever activated; use = units redeemed). sort 1: latest
     * activity first, 2: most received first, 3: most activated first.
     */
    private static Object receiveList(Request req) {
        JsonObject st = req.roleStore();
        Store store = req.store();
        Map<Integer, JsonObject> byUser = new LinkedHashMap<>();
        Map<Integer, Map<Integer, JsonObject>> products = new LinkedHashMap<>();
        Map<Integer, Integer> latest = new LinkedHashMap<>();
        for (JsonObject c : store.where("coupons", "storeId", i(st, "id"))) {
            int uid = i(c, "uid");
            JsonObject item = byUser.computeIfAbsent(uid, k -> {
                JsonObject u = store.find("users", k);
                JsonObject o = new JsonObject();
                o.addProperty("userId", k);
                o.addProperty("userName", u == null ? "" : s(u, "nickname"));
                o.addProperty("avatar", u == null ? "" : s(u, "avatar"));
                o.addProperty("phone", u == null ? "" : s(u, "phone"));
                o.addProperty("quantity", 0);
                o.addProperty("activated", 0);
                o.addProperty("activationTime", 0);
                return o;
            });
            int bought = i(c, "quantity");
            boolean active = i(c, "state") != NOT_ACTIVE;
            item.addProperty("quantity", i(item, "quantity") + bought);
            if (active) {
                item.addProperty("activated", i(item, "activated") + bought);
                item.addProperty("activationTime", Math.max(i(item, "activationTime"), i(c, "activationTime")));
            }
            latest.merge(uid, Math.max(i(c, "ctime"), Math.max(i(c, "activationTime"), i(c, "useTime"))), Math::max);
            JsonObject row = products.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(i(c, "productId"), k -> {
                JsonObject p = store.find("products", k);
                JsonObject o = new JsonObject();
                o.addProperty("productName", p == null ? "" : s(p, "storeName"));
                o.addProperty("productImg", p == null ? "" : s(p, "image"));
                o.addProperty("activated", 0);
                o.addProperty("notActive", 0);
                o.addProperty("use", 0);
                return o;
            });
            if (active) {
                row.addProperty("activated", i(row, "activated") + bought);
                row.addProperty("use", i(row, "use") + bought - i(c, "couponQuantity"));
            } else {
                row.addProperty("notActive", i(row, "notActive") + bought);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : byUser.entrySet()) {
            JsonArray list = new JsonArray();
            products.get(e.getKey()).values().forEach(list::add);
            e.getValue().add("list", list);
            out.add(e.getValue());
        }
        int sort = req.intParam("sort", 1);
        if (sort == 2) {
            out.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "quantity")));
        } else if (sort == 3) {
            out.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "activated")));
        } else {
            out.sort(Comparator.comparingInt((JsonObject o) -> -latest.get(i(o, "userId"))));
        }
        return MallServer.page(out, req);
    }

    /**
     * The coupons the logged-in store handed out, newest first, as ReceiveCouponUseItem
     * {userName, avatar, productName, productImg, quantity, state (1 used up, else 0), useTime}.
     */
    private static Object receiveRecords(Request req) {
        JsonObject st = req.roleStore();
        Store store = req.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("coupons", "storeId", i(st, "id"))) {
            JsonObject o = holderAndProduct(store, c);
            o.addProperty("quantity", i(c, "quantity"));
            o.addProperty("state", i(c, "state") == USED ? 1 : 0);
            o.addProperty("useTime", i(c, "useTime"));
            o.addProperty("ctime", i(c, "ctime"));
            out.add(o);
        }
        out.sort(Comparator.comparingInt((JsonObject o) -> -Math.max(i(o, "useTime"), i(o, "ctime"))));
        return MallServer.page(out, req);
    }

    /**
     * CheckOrderCodeData {orderId} of the logged-in store's order whose pickup code (verifyCode)
     * was scanned or typed.
     */
    private static Object orderByVerifyCode(Request req) {
        JsonObject st = req.roleStore();
        String code = req.param("code", "").trim();
        if (code.isEmpty()) {
            throw ApiError.fail("请输入核销码");
        }
        JsonObject order = null;
        for (JsonObject o : req.store().where("orders", "verifyCode", code)) {
            if (FinanceRoutes.sellerOf(o) == i(st, "id")) {
                order = o;
            }
        }
        if (order == null) {
            throw ApiError.fail("核销码无效");
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", s(order, "orderId"));
        return out;
    }
}
