/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.b;
import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * Order follow-up endpoints: the customer's order lists and counts, cancel, confirm receipt,
 * tracking, refund reasons, exchanges (apply, list, detail, audit, revoke) and the customer-order
 * list a store reads (orders rows: see CartOrderRoutes).
 *
 * <p>Order lists by code: 0 待付款 (unpaid, not cancelled), 1 待发货 (paid, status 0), 2 待收货
 * (paid, status 1), 4 已完成 (paid, status 2 or 3). Exchange lists: -4 待审核, -5 已换货, -6 已拒绝.
 * Confirming receipt (takeOrder) moves status 1 to 3 (已完成) and records takeTime.
 *
 * <p>Table "exchanges" (one row an exchange application):
 * <pre>
 * id          int     exchangeGoodsId
 * uid         int     the applicant (Session.userId)
 * orderId     int     the order's numeric id;  orderNo string its number
 * storeId     int     the store that shipped the order: it audits;  buyStoreId int a purchase's buyer
 * reason, message     the applicant's reason, the auditor's message
 * imgUrlList  array   relative image paths
 * list        array   {productId, productName, productImg, price, quantity}
 * state       int     3 待审核, 1 审核通过 (已换货), 2 审核失败 (已拒绝), 4 撤销
 * ctime, auditTime    seconds
 * </pre>
 * While an exchange is pending or done, its order lines carry exchangeGoodsQuantity and
 * exchangeGoodsInfo (not exchangeable again); refusing or revoking clears them. Approving ships the
 * replacement bottles out of the auditing store's stock.
 */
final class OrderRoutes {
    private static final String API = "/api-dev/front";
    static final int PENDING = 3;
    static final int APPROVED = 1;
    static final int REFUSED = 2;
    static final int REVOKED = 4;

    private OrderRoutes() {
    }

    static void register(MallServer s) {
        s.get(API + "/order/list", OrderRoutes::orderList);
        s.get(API + "/order/data", OrderRoutes::orderData);
        s.get(API + "/store/customer/order/list", OrderRoutes::customerOrderList);
        s.post(API + "/order/cancel", OrderRoutes::cancel);
        s.post(API + "/order/take", OrderRoutes::take);
        s.get(API + "/order/express/{orderId}", OrderRoutes::express);
        s.get(API + "/order/refund/reason", req -> Store.arr(req.store().config(), "refundReasons"));
        s.post(API + "/order/exchange/goods", OrderRoutes::applyExchange);
        s.get(API + "/order/exchange/goods/info/{id}", OrderRoutes::exchangeDetail);
        s.post(API + "/order/exchange/goods/audit", OrderRoutes::auditExchange);
        s.post(API + "/order/exchange/goods/cancel/{id}", OrderRoutes::revokeExchange);
    }

    // ---- order lists ----

    /** Whether an order belongs in the list of the given code (0/1/2/4). */
    static boolean inList(JsonObject order, int code) {
        if (b(order, "cancelled")) {
            return false;
        }
        boolean paid = b(order, "paid");
        int status = i(order, "status");
        switch (code) {
            case 0:
                return !paid;
            case 1:
                return paid && status == 0;
            case 2:
                return paid && status == 1;
            case 4:
                return paid && (status == 2 || status == 3);
            default:
                return false;
        }
    }

    /** Orders matching both predicates, newest first, as OrderItem rows. */
    private static List<JsonObject> orderItems(Store store, Predicate<JsonObject> whose, int code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.filter("orders", whose)) {
            if (inList(o, code)) {
                out.add(0, CartOrderRoutes.orderItem(store, o));
            }
        }
        return out;
    }

    /** The login's own customer orders of one list (query "type"). */
    private static Object orderList(Request req) {
        int uid = req.session().userId;
        List<JsonObject> rows = orderItems(req.store(), o -> i(o, "userType") == 1 && i(o, "uid") == uid, req.intParam("type", 0));
        return MallServer.page(rows, req);
    }

    /** OrderStatisticsData + OrderStatisticsVipData: the login's counts per list, pending exchanges as refundCount. */
    private static Object orderData(Request req) {
        Store store = req.store();
        int uid = req.session().userId;
        int[] counts = new int[5];
        for (JsonObject o : store.filter("orders", o -> i(o, "userType") == 1 && i(o, "uid") == uid)) {
            for (int code : new int[]{0, 1, 2, 4}) {
                if (inList(o, code)) {
                    counts[code]++;
                }
            }
        }
        int pending = store.filter("exchanges", e -> i(e, "uid") == uid && i(e, "state") == PENDING).size();
        JsonObject data = new JsonObject();
        data.addProperty("unPaidCount", counts[0]);
        data.addProperty("unShippedCount", counts[1]);
        data.addProperty("receivedCount", counts[2]);
        data.addProperty("completeCount", counts[4]);
        data.addProperty("refundCount", pending);
        data.addProperty("evaluatedCount", 0);
        return data;
    }

    /**
     * Orders (status 0/1/2/4) or exchanges (-4/-5/-6). With a store role chosen: the orders the
     * store ships (a shop's customers', an agent's subordinate shops' purchases) and the exchanges
     * it audits or applied for on its purchases; else the login's own.
     */
    private static Object customerOrderList(Request req) {
        Store store = req.store();
        Session session = req.session();
        int status = req.intParam("status", 0);
        boolean storeView = session.storeId != 0;
        if (status < 0) {
            int state = status == -4 ? PENDING : status == -5 ? APPROVED : status == -6 ? REFUSED : -1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : store.table("exchanges")) {
                boolean whose = storeView ? i(e, "storeId") == session.storeId || i(e, "buyStoreId") == session.storeId
                        : i(e, "uid") == session.userId;
                if (whose && i(e, "state") == state) {
                    out.add(0, exchangeItem(store, e));
                }
            }
            return MallServer.page(out, req);
        }
        Predicate<JsonObject> whose = storeView ? o -> i(o, "storeId") == session.storeId
                : o -> i(o, "userType") == 1 && i(o, "uid") == session.userId;
        return MallServer.page(orderItems(store, whose, status), req);
    }

    // ---- cancel, receipt, tracking ----

    private static JsonObject ownOrder(Request req, JsonObject order) {
        if (order == null || !CartOrderRoutes.isBuyer(req.session(), order)) {
            throw ApiError.fail("订单不存在");
        }
        return order;
    }

    /** Cancels an unpaid order of the login (query id = numeric id); its bottles go back to the store. */
    private static Object cancel(Request req) {
        Store store = req.store();
        JsonObject order = ownOrder(req, store.find("orders", req.intParam("id", 0)));
        if (b(order, "cancelled")) {
            throw ApiError.fail("订单已取消");
        }
        if (b(order, "paid")) {
            throw ApiError.fail("订单已支付，无法取消");
        }
        order.addProperty("cancelled", true);
        order.addProperty("updateTime", Store.now());
        CartOrderRoutes.restoreStock(store, order);
        return null;
    }

    /** Confirms receipt of a shipped order (query id = numeric id): status 1 -> 3 (已完成). */
    private static Object take(Request req) {
        JsonObject order = ownOrder(req, req.store().find("orders", req.intParam("id", 0)));
        if (b(order, "cancelled") || !b(order, "paid") || i(order, "status") != 1) {
            throw ApiError.fail("订单未发货，无法确认收货");
        }
        int now = Store.now();
        order.addProperty("status", 3);
        order.addProperty("takeTime", now);
        order.addProperty("updateTime", now);
        return null;
    }

    /**
     * ExpressData of a shipped order: the carrier (or courier) and number, the goods, and the
     * order's steps newest first (placed, paid, shipped, received).
     */
    private static Object express(Request req) {
        Store store = req.store();
        JsonObject order = CartOrderRoutes.findOrder(store, req.pathVar("orderId"));
        if (order == null || !CartOrderRoutes.canSee(req.session(), order)) {
            throw ApiError.fail("订单不存在");
        }
        String type = s(order, "deliveryType");
        if (type == null || type.isEmpty()) {
            throw ApiError.fail("订单尚未发货");
        }
        JsonArray info = new JsonArray();
        for (JsonElement e : Store.arr(order, "orderInfoList")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("productImg", s(l, "image"));
            o.addProperty("productName", s(l, "storeName"));
            o.addProperty("price", d(l, "price"));
            o.addProperty("payNum", i(l, "cartNum"));
            info.add(o);
        }
        JsonObject o = Store.pick(order, "deliveryName", "deliveryId", "deliveryType");
        o.add("info", info);
        boolean express = "express".equals(type);
        List<JsonObject> steps = new ArrayList<>();
        step(steps, "订单已提交", i(order, "ctime"));
        step(steps, "订单已支付", i(order, "payTime"));
        int shipped = i(order, "deliveryTime") > 0 ? i(order, "deliveryTime") : i(order, "updateTime");
        step(steps, express ? String.format("已发货：%s %s", s(order, "deliveryName"), s(order, "deliveryId"))
                : String.format("商家配送中：%s %s", s(order, "deliveryName"), s(order, "deliveryId")), shipped);
        if (i(order, "status") >= 2) {
            step(steps, "已签收", i(order, "takeTime") > 0 ? i(order, "takeTime") : i(order, "updateTime"));
        }
        JsonArray list = new JsonArray();
        for (int k = steps.size() - 1; k >= 0; k--) {
            list.add(steps.get(k));
        }
        JsonObject carrier = new JsonObject();
        carrier.addProperty("number", s(order, "deliveryId"));
        carrier.addProperty("expName", s(order, "deliveryName"));
        carrier.addProperty("type", s(order, "deliveryCode"));
        carrier.addProperty("issign", i(order, "status") >= 2 ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("order", o);
        data.add("list", list);
        data.add("express", carrier);
        return data;
    }

    private static void step(List<JsonObject> steps, String status, int time) {
        if (time > 0) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("time", CartOrderRoutes.time(time));
            steps.add(o);
        }
    }

    // ---- exchanges ----

    /** The order line of a product, or null. */
    private static JsonObject lineOf(JsonObject order, int productId) {
        for (JsonElement e : Store.arr(order, "orderInfoList")) {
            if (i(e.getAsJsonObject(), "productId") == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * ExchangeGoodsRequest {orderNo, reason, imgUrlList, list:[{productId, productName, productImg,
     * price, quantity}]} on a completed order of the login: each line once, within its quantity,
     * not a gift.
     */
    private static Object applyExchange(Request req) {
        Store store = req.store();
        Session session = req.session();
        JsonObject body = req.body();
        JsonObject order = ownOrder(req, store.first("orders", "orderId", req.param("orderNo", "")));
        if (!b(order, "paid") || b(order, "cancelled") || i(order, "status") != 3) {
            throw ApiError.fail("订单完成后才能申请换货");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : Store.arr(body, "list")) {
            JsonObject item = e.getAsJsonObject();
            int quantity = i(item, "quantity");
            if (quantity == 0) {
                continue;
            }
            JsonObject line = lineOf(order, i(item, "productId"));
            if (line == null || i(line, "isGive") == 1) {
                throw ApiError.fail("商品不可换货");
            }
            if (i(line, "exchangeGoodsQuantity") > 0) {
                throw ApiError.fail(s(line, "storeName") + " 已申请换货");
            }
            if (quantity < 0 || quantity > i(line, "cartNum")) {
                throw ApiError.fail(s(line, "storeName") + " 换货数量超出购买数量");
            }
            JsonObject o = new JsonObject();
            o.addProperty("productId", i(line, "productId"));
            o.addProperty("productName", s(line, "storeName"));
            o.addProperty("productImg", s(line, "image"));
            o.addProperty("price", d(line, "price"));
            o.addProperty("quantity", quantity);
            items.add(o);
        }
        if (items.size() == 0) {
            throw ApiError.fail("总换货数量不能为零");
        }
        String reason = req.param("reason", "").trim();
        if (reason.isEmpty()) {
            throw ApiError.fail("请选择换货原因");
        }
        JsonArray images = new JsonArray();
        for (JsonElement e : Store.arr(body, "imgUrlList")) {
            if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
                images.add(req.server().relative(e.getAsString()));
            }
        }
        if (images.size() == 0) {
            throw ApiError.fail("请上传备注图片");
        }
        JsonObject x = new JsonObject();
        x.addProperty("uid", session.userId);
        x.addProperty("orderId", i(order, "id"));
        x.addProperty("orderNo", s(order, "orderId"));
        x.addProperty("storeId", i(order, "storeId"));
        x.addProperty("buyStoreId", i(order, "buyStoreId"));
        x.addProperty("reason", reason);
        x.addProperty("message", "");
        x.add("imgUrlList", images);
        x.add("list", items);
        x.addProperty("state", PENDING);
        x.addProperty("ctime", Store.now());
        x.addProperty("auditTime", 0);
        store.insert("exchanges", x);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = lineOf(order, i(item, "productId"));
            line.addProperty("exchangeGoodsQuantity", i(item, "quantity"));
            line.add("exchangeGoodsInfo", item.deepCopy());
        }
        order.addProperty("exchangeGoodsId", i(x, "id"));
        order.addProperty("updateTime", Store.now());
        return null;
    }

    /** Frees the order lines of an exchange that did not happen (refused or revoked). */
    private static void releaseLines(Store store, JsonObject x) {
        JsonObject order = store.find("orders", i(x, "orderId"));
        if (order == null) {
            return;
        }
        for (JsonElement e : Store.arr(x, "list")) {
            JsonObject line = lineOf(order, i(e.getAsJsonObject(), "productId"));
            if (line != null) {
                line.remove("exchangeGoodsInfo");
                line.addProperty("exchangeGoodsQuantity", 0);
            }
        }
    }

    private static JsonObject visibleExchange(Request req, int id) {
        Session session = req.session();
        JsonObject x = req.store().find("exchanges", id);
        if (x == null || !(i(x, "uid") == session.userId
                || (session.storeId != 0 && (i(x, "storeId") == session.storeId || i(x, "buyStoreId") == session.storeId)))) {
            throw ApiError.fail("换货申请不存在");
        }
        return x;
    }

    /** An exchange as an OrderItem row of the exchange lists (OrderAdapter). */
    private static JsonObject exchangeItem(Store store, JsonObject x) {
        JsonObject order = store.find("orders", i(x, "orderId"));
        JsonObject o = order == null ? new JsonObject() : CartOrderRoutes.orderItem(store, order);
        JsonObject user = store.find("users", i(x, "uid"));
        o.addProperty("exchangeGoodsId", i(x, "id"));
        o.addProperty("userName", user == null ? "" : s(user, "nickname"));
        o.addProperty("avatar", user == null ? "" : s(user, "avatar"));
        o.addProperty("createTime", CartOrderRoutes.time(i(x, "ctime")));
        JsonArray lines = new JsonArray();
        double sum = 0;
        int num = 0;
        for (JsonElement e : Store.arr(x, "list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            l.addProperty("productId", i(item, "productId"));
            l.addProperty("storeName", s(item, "productName"));
            l.addProperty("image", s(item, "productImg"));
            l.addProperty("price", d(item, "price"));
            l.addProperty("cartNum", i(item, "quantity"));
            lines.add(l);
            sum += d(item, "price") * i(item, "quantity");
            num += i(item, "quantity");
        }
        o.add("orderInfoList", lines);
        o.addProperty("payPrice", Store.money(sum));
        o.addProperty("totalNum", num);
        return o;
    }

    /** ExchangeOrderDetailData {orderNo, state, ctime, reason, message, imgUrlList, list}. */
    private static Object exchangeDetail(Request req) {
        JsonObject x = visibleExchange(req, req.intParam("id", 0));
        return Store.pick(x, "orderNo", "state", "ctime", "reason", "message", "imgUrlList", "list");
    }

    /**
     * ExchangeGoodsOperateRequest {id, orderNo, message, state 1 agree | 2 refuse} by the store
     * that shipped the order, while the exchange is pending.
     */
    private static Object auditExchange(Request req) {
        Store store = req.store();
        Session session = req.session();
        JsonObject x = store.find("exchanges", req.intParam("id", 0));
        if (x == null || !s(x, "orderNo").equals(req.param("orderNo", ""))) {
            throw ApiError.fail("换货申请不存在");
        }
        if (session.storeId == 0 || i(x, "storeId") != session.storeId) {
            throw ApiError.fail("无权审核该换货申请");
        }
        if (i(x, "state") != PENDING) {
            throw ApiError.fail("该换货申请已处理");
        }
        int state = req.intParam("state", 0);
        if (state != APPROVED && state != REFUSED) {
            throw ApiError.fail("请选择审核结果");
        }
        if (state == APPROVED) {
            for (JsonElement e : Store.arr(x, "list")) {
                JsonObject item = e.getAsJsonObject();
                if (CartOrderRoutes.stockOf(store, i(x, "storeId"), i(item, "productId")) < i(item, "quantity")) {
                    throw ApiError.fail(s(item, "productName") + " 库存不足，无法换货");
                }
            }
            for (JsonElement e : Store.arr(x, "list")) {
                JsonObject item = e.getAsJsonObject();
                CartOrderRoutes.moveStock(store, i(x, "storeId"), i(item, "productId"), -i(item, "quantity"));
            }
        } else {
            releaseLines(store, x);
        }
        x.addProperty("state", state);
        x.addProperty("message", req.param("message", ""));
        x.addProperty("auditTime", Store.now());
        return null;
    }

    /** The applicant takes back a pending exchange ("不换货了"); its lines may be exchanged again. */
    private static Object revokeExchange(Request req) {
        Store store = req.store();
        JsonObject x = store.find("exchanges", req.intParam("id", 0));
        if (x == null || i(x, "uid") != req.session().userId) {
            throw ApiError.fail("换货申请不存在");
        }
        if (i(x, "state") != PENDING) {
            throw ApiError.fail("该换货申请已处理，无法撤销");
        }
        x.addProperty("state", REVOKED);
        releaseLines(store, x);
        return null;
    }
}
