/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

import static server.Store.b;
import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * A role store's own business: its dashboard figures (store center), its purchase orders and their
 * counts, shipping and pickup verification of the orders it ships, courier companies, its stock
 * with the movements behind it, restock declarations, its staff, materials (with their files), and
 * the invitation QR images of the stores. Everything is for the store of the role the login chose
 * (orders rows: see CartOrderRoutes).
 *
 * <p>Stock: an order takes its bottles from the shipping store's salesStock when it is created
 * (CartOrderRoutes). Shipping (deliver) or verifying a pickup (checkOrder) counts them as sold
 * (salesVolume); shipping a store's purchase puts the bottles into the buyer's stock at once
 * (storeStock row made when missing) and counts them as handed down (receiveVolume of the
 * supplier); gifts sent with it (giveList) move from the supplier's giftStock to the buyer's.
 * Movements this class makes are kept in table "stockRecords": {storeId, productId, productName,
 * type 1 进货库存 | 2 赠送库存, operationType 1 in | 2 out, quantity, remark, orderNo,
 * isReplenishment, isDistribution, isReceive, ctime}. The stock detail list adds the orders that
 * took bottles and the coupon redemptions (couponUses) to them.
 *
 * <p>Declarations (table "declarations"): a store declares what it sold (lines of the orders it
 * shipped, once each) to its supplier (a shop's agent, else the platform): {id, declareNo,
 * storeId (declarer), targetId, state, lines [{orderNo, productId, productName, quantity}],
 * totalQuantity, ctime, restockTime, completeTime}. State 0: the supplier is to restock; 2:
 * restocked, the declarer is to confirm receipt; 1: done. Restocking takes the bottles from the
 * supplier's stock, the receipt puts them into the declarer's (代理补配). The platform restocks at
 * once: a declaration to it is done when made. Each side's tab 待处理 lists what waits for it,
 * 待确认 what waits for the other side.
 */
final class MallRoutes {
    private static final String API = "/api-dev/front";
    private static final int PLATFORM = CartOrderRoutes.PLATFORM;
    /** Store types (UserEnum). */
    private static final int AGENT = 2;
    private static final int PROVINCIAL = 3;
    /** Declaration states. */
    private static final int TO_RESTOCK = 0;
    private static final int TO_CONFIRM = 2;
    private static final int DONE = 1;

    private MallRoutes() {
    }

    static void register(MallServer s) {
        s.get(API + "/store/center", MallRoutes::storeCenter);
        s.get(API + "/store/order/list", MallRoutes::purchaseOrders);
        s.get(API + "/store/order/count", MallRoutes::purchaseCounts);
        s.post(API + "/order/deliver/goods", MallRoutes::deliver);
        s.post(API + "/order/verify/order", MallRoutes::verifyPickup);
        s.get(API + "/order/logistics/company", req -> MallServer.page(req.store().table("expressCompanies"), 1,
                Math.max(1, req.store().table("expressCompanies").size())));
        s.get(API + "/store/stock/list", MallRoutes::stockList);
        s.get(API + "/store/stock/info/count/{productId}", MallRoutes::stockStatistics);
        s.get(API + "/store/stock/info/record", MallRoutes::stockRecords);
        s.get(API + "/declare/product/list", MallRoutes::declarable);
        s.post(API + "/declare/proxy", MallRoutes::declare);
        s.post(API + "/declare/shop", MallRoutes::declare);
        s.get(API + "/declare/list/{type}/{state}", MallRoutes::declarations);
        s.post(API + "/declare/complete", MallRoutes::completeDeclaration);
        s.get(API + "/system/user/staff/list", MallRoutes::staff);
        s.post(API + "/system/user/unbind/staff", MallRoutes::removeStaff);
        s.get(API + "/store/material/list", MallRoutes::materials);
        s.get(API + "/store/material/info/{id}", MallRoutes::material);
        s.get("/files/{name}", MallRoutes::file);
        qrImages(s.store());
    }

    // ---- dashboard ----

    /** The orders a store's figures count: those it ships; for a provincial company those of its area. */
    private static boolean countsFor(Store store, JsonObject st, JsonObject order) {
        int id = i(st, "id");
        if (i(st, "type") != PROVINCIAL) {
            return i(order, "storeId") == id;
        }
        JsonObject seller = store.find("stores", i(order, "storeId"));
        JsonObject buyer = store.find("stores", i(order, "buyStoreId"));
        return (seller != null && i(seller, "fgsId") == id) || (buyer != null && i(buyer, "fgsId") == id);
    }

    private static int startOfDay(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return (int) (c.getTimeInMillis() / 1000);
    }

    private static int startOfMonth() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(0) * 1000L);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return (int) (c.getTimeInMillis() / 1000);
    }

    /**
     * StoreCenterData of the login's role store: its orders per list (待付款, 待发货, 待收货, 已完成),
     * exchanges waiting for its audit, and the paid orders' turnover and count today, yesterday
     * and this month (by pay time).
     */
    private static Object storeCenter(Request req) {
        JsonObject st = req.roleStore();
        Store store = req.store();
        if (req.intParam("storeId", i(st, "id")) != i(st, "id")) {
            throw ApiError.fail("无权查看该门店数据");
        }
        int today = startOfDay(0);
        int yesterday = startOfDay(1);
        int month = startOfMonth();
        int[] lists = new int[5];
        int todayCount = 0;
        int yesterdayCount = 0;
        int monthCount = 0;
        double todayMoney = 0;
        double yesterdayMoney = 0;
        double monthMoney = 0;
        for (JsonObject o : store.table("orders")) {
            if (!countsFor(store, st, o)) {
                continue;
            }
            for (int code : new int[]{0, 1, 2, 4}) {
                if (OrderRoutes.inList(o, code)) {
                    lists[code]++;
                }
            }
            if (!b(o, "paid") || b(o, "cancelled")) {
                continue;
            }
            int paidAt = i(o, "payTime");
            double price = d(o, "payPrice");
            if (paidAt >= today) {
                todayCount++;
                todayMoney += price;
            } else if (paidAt >= yesterday) {
                yesterdayCount++;
                yesterdayMoney += price;
            }
            if (paidAt >= month) {
                monthCount++;
                monthMoney += price;
            }
        }
        int exchanges = store.filter("exchanges", x -> i(x, "storeId") == i(st, "id") && i(x, "state") == OrderRoutes.PENDING).size();
        JsonObject o = new JsonObject();
        o.addProperty("waitPaidQuantity", lists[0]);
        o.addProperty("waitShippedQuantity", lists[1]);
        o.addProperty("waitReceiptQuantity", lists[2]);
        o.addProperty("completeQuantity", lists[4]);
        o.addProperty("waitExchangeGoods", exchanges);
        o.addProperty("todayTurnover", Store.money(todayMoney));
        o.addProperty("yesterdayTurnover", Store.money(yesterdayMoney));
        o.addProperty("monthTurnover", Store.money(monthMoney));
        o.addProperty("todayOrderQuantity", todayCount);
        o.addProperty("yesterdayOrderQuantity", yesterdayCount);
        o.addProperty("monthOrderQuantity", monthCount);
        return o;
    }

    // ---- purchase orders ----

    /** Whether a purchase order of the store is in the list of a code: 1 待发货, 2 待收货, 4 已完成, -3 with an exchange. */
    private static boolean inPurchaseList(Store store, JsonObject order, int code) {
        if (code == -3) {
            int id = i(order, "id");
            return !store.filter("exchanges", x -> i(x, "orderId") == id && i(x, "state") != OrderRoutes.REVOKED).isEmpty();
        }
        return OrderRoutes.inList(order, code);
    }

    private static List<JsonObject> purchases(Request req) {
        int storeId = i(req.roleStore(), "id");
        return req.store().filter("orders", o -> i(o, "userType") == 2 && i(o, "buyStoreId") == storeId);
    }

    /** The login's store's purchase orders of one list (query status), newest first, as OrderItem rows. */
    private static Object purchaseOrders(Request req) {
        Store store = req.store();
        int code = req.intParam("status", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : purchases(req)) {
            if (inPurchaseList(store, o, code)) {
                out.add(0, CartOrderRoutes.orderItem(store, o));
            }
        }
        return MallServer.page(out, req);
    }

    /** OrderStatisticsData of the login's store's purchase orders. */
    private static Object purchaseCounts(Request req) {
        Store store = req.store();
        int[] counts = new int[5];
        int exchanges = 0;
        for (JsonObject o : purchases(req)) {
            for (int code : new int[]{1, 2, 4}) {
                if (OrderRoutes.inList(o, code)) {
                    counts[code]++;
                }
            }
            if (inPurchaseList(store, o, -3)) {
                exchanges++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("waitShippedQuantity", counts[1]);
        o.addProperty("waitReceiptQuantity", counts[2]);
        o.addProperty("completeQuantity", counts[4]);
        o.addProperty("waitExchangeGoods", exchanges);
        o.addProperty("unShippedCount", counts[1]);
        o.addProperty("receivedCount", counts[2]);
        o.addProperty("completeCount", counts[4]);
        return o;
    }

    // ---- shipping and pickup ----

    /** An order the login's store ships and may now hand over: paid, not cancelled, 待发货. */
    private static JsonObject orderToHandOver(Request req, JsonObject order) {
        JsonObject st = req.roleStore();
        if (order == null || i(order, "storeId") != i(st, "id")) {
            throw ApiError.fail("订单不存在");
        }
        if (b(order, "cancelled")) {
            throw ApiError.fail("订单已取消");
        }
        if (!b(order, "paid")) {
            throw ApiError.fail("订单未支付");
        }
        if (i(order, "status") != 0) {
            throw ApiError.fail("订单已发货或已完成");
        }
        return order;
    }

    /** The stock row of a store and product, made (all zero) when the store has none yet. */
    static JsonObject stockRowOrNew(Store store, int storeId, int productId) {
        JsonObject row = HomeRoutes.stockRow(store, storeId, productId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("storeId", storeId);
            row.addProperty("productId", productId);
            row.addProperty("salesStock", 0);
            row.addProperty("giftStock", 0);
            row.addProperty("totalStock", 0);
            row.addProperty("salesVolume", 0);
            row.addProperty("receiveVolume", 0);
            store.insert("storeStock", row);
        }
        return row;
    }

    private static void add(JsonObject row, String field, int delta) {
        row.addProperty(field, i(row, field) + delta);
    }

    private static String productName(Store store, int productId) {
        JsonObject p = store.find("products", productId);
        return p == null ? "" : s(p, "storeName");
    }

    private static void record(Store store, int storeId, int productId, int type, boolean in, int quantity, String remark,
                               String orderNo, String flag) {
        JsonObject r = new JsonObject();
        r.addProperty("storeId", storeId);
        r.addProperty("productId", productId);
        r.addProperty("productName", productName(store, productId));
        r.addProperty("type", type);
        r.addProperty("operationType", in ? 1 : 2);
        r.addProperty("quantity", quantity);
        r.addProperty("remark", remark);
        r.addProperty("orderNo", orderNo == null ? "" : orderNo);
        r.addProperty("isReplenishment", "isReplenishment".equals(flag) ? 1 : 0);
        r.addProperty("isDistribution", "isDistribution".equals(flag) ? 1 : 0);
        r.addProperty("isReceive", "isReceive".equals(flag) ? 1 : 0);
        r.addProperty("ctime", Store.now());
        store.insert("stockRecords", r);
    }

    /** The bottles of a handed-over order count as sold; a purchase's go into the buyer's stock. */
    private static void handOver(Store store, JsonObject order) {
        int seller = i(order, "storeId");
        boolean purchase = i(order, "userType") == 2;
        JsonObject buyer = purchase ? store.find("stores", i(order, "buyStoreId")) : null;
        for (JsonElement e : Store.arr(order, "orderInfoList")) {
            JsonObject line = e.getAsJsonObject();
            int productId = i(line, "productId");
            int n = i(line, "cartNum");
            if (seller != PLATFORM) {
                add(stockRowOrNew(store, seller, productId), purchase ? "receiveVolume" : "salesVolume", n);
            }
            if (buyer != null) {
                JsonObject row = stockRowOrNew(store, i(buyer, "id"), productId);
                add(row, "salesStock", n);
                add(row, "totalStock", n);
                record(store, i(buyer, "id"), productId, 1, true, n, "进货入库", s(order, "orderId"), "isDistribution");
            }
        }
    }

    /**
     * DeliverGoodsRequest: the login's store ships a delivery order, by its own courier (1: name,
     * phone) or by express (2: company, tracking number); gifts of the giveList leave its gift
     * stock (for a purchase into the buyer's). The order is then 待收货.
     */
    private static Object deliver(Request req) {
        Store store = req.store();
        JsonObject order = orderToHandOver(req, CartOrderRoutes.findOrder(store, req.param("orderId")));
        if (i(order, "shippingType") != 1) {
            throw ApiError.fail("自提订单请核销，无需发货");
        }
        String type;
        String name;
        String number;
        String code;
        if (req.intParam("isMerchantDistribution", 0) == 1) {
            name = req.param("name", "").trim();
            number = req.param("phone", "").trim();
            if (name.isEmpty()) {
                throw ApiError.fail("请填写配送人姓名");
            }
            if (number.isEmpty()) {
                throw ApiError.fail("请填写配送人电话");
            }
            type = "send";
            code = "";
        } else if (req.intParam("isMerchantDistribution", 0) == 2) {
            name = req.param("expressCompany", "").trim();
            number = req.param("expressOrderId", "").trim();
            code = req.param("expressCode", "").trim();
            if (name.isEmpty() || store.first("expressCompanies", "name", name) == null) {
                throw ApiError.fail("请选择快递公司");
            }
            if (number.isEmpty()) {
                throw ApiError.fail("请填写快递面单");
            }
            type = "express";
        } else {
            throw ApiError.fail("请选择发货方式");
        }
        int seller = i(order, "storeId");
        Map<Integer, Integer> gifts = new LinkedHashMap<>();
        for (JsonElement e : Store.arr(req.body(), "giveList")) {
            JsonObject g = e.getAsJsonObject();
            if (i(g, "giftQuantity") < 0) {
                throw ApiError.fail("赠送数量不能小于0");
            }
            if (i(g, "giftQuantity") > 0) {
                gifts.merge(i(g, "productId"), i(g, "giftQuantity"), Integer::sum);
            }
        }
        for (Map.Entry<Integer, Integer> g : gifts.entrySet()) {
            JsonObject row = HomeRoutes.stockRow(store, seller, g.getKey());
            if (row == null || i(row, "giftStock") < g.getValue()) {
                throw ApiError.fail(productName(store, g.getKey()) + " 赠送库存不足");
            }
        }
        int now = Store.now();
        order.addProperty("deliveryType", type);
        order.addProperty("deliveryName", name);
        order.addProperty("deliveryId", number);
        order.addProperty("deliveryCode", code);
        order.addProperty("deliveryTime", now);
        order.addProperty("status", 1);
        order.addProperty("updateTime", now);
        handOver(store, order);
        boolean purchase = i(order, "userType") == 2;
        for (Map.Entry<Integer, Integer> g : gifts.entrySet()) {
            JsonObject row = HomeRoutes.stockRow(store, seller, g.getKey());
            add(row, "giftStock", -g.getValue());
            add(row, "totalStock", -g.getValue());
            record(store, seller, g.getKey(), 2, false, g.getValue(), "随单赠送", s(order, "orderId"), null);
            if (purchase) {
                JsonObject in = stockRowOrNew(store, i(order, "buyStoreId"), g.getKey());
                add(in, "giftStock", g.getValue());
                add(in, "totalStock", g.getValue());
                record(store, i(order, "buyStoreId"), g.getKey(), 2, true, g.getValue(), "上级赠送", s(order, "orderId"), null);
            }
            for (JsonElement e : Store.arr(order, "orderInfoList")) {
                JsonObject line = e.getAsJsonObject();
                if (i(line, "productId") == g.getKey()) {
                    line.addProperty("giftQuantity", i(line, "giftQuantity") + g.getValue());
                    break;
                }
            }
        }
        return null;
    }

    /**
     * CheckOrderRequest {verifyCode, userId}: the login's store hands a pickup order to its
     * customer; the order is then 已完成.
     */
    private static Object verifyPickup(Request req) {
        Store store = req.store();
        String code = req.param("verifyCode", "").trim();
        if (code.isEmpty()) {
            throw ApiError.fail("请输入核销码");
        }
        JsonObject order = store.first("orders", "verifyCode", code);
        if (order == null || i(order, "shippingType") != 2 || (req.has("userId") && req.intParam("userId", 0) != i(order, "uid"))) {
            throw ApiError.fail("核销码无效");
        }
        orderToHandOver(req, order);
        int now = Store.now();
        order.addProperty("status", 3);
        order.addProperty("takeTime", now);
        order.addProperty("updateTime", now);
        handOver(store, order);
        return null;
    }

    // ---- stock ----

    /** Whether the login's store may see another store's stock: its own, a subordinate's, or one it promoted. */
    private static boolean oversees(JsonObject own, JsonObject other) {
        int id = i(own, "id");
        return i(other, "id") == id || i(other, "proxyId") == id || i(other, "fgsId") == id || i(other, "promoterId") == id;
    }

    /** StockItem rows of a store (query storeId, the login's by default), by product. */
    private static Object stockList(Request req) {
        Store store = req.store();
        JsonObject own = req.roleStore();
        JsonObject st = store.get("stores", req.intParam("storeId", i(own, "id")), "门店不存在");
        if (!oversees(own, st)) {
            throw ApiError.fail("无权查看该门店库存");
        }
        List<JsonObject> rows = store.where("storeStock", "storeId", i(st, "id"));
        rows.sort(Comparator.comparingInt(r -> i(r, "productId")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject p = store.find("products", i(r, "productId"));
            JsonObject o = Store.pick(r, "productId", "salesStock", "giftStock", "totalStock", "salesVolume", "receiveVolume");
            o.addProperty("productName", p == null ? "" : s(p, "storeName"));
            o.addProperty("productImg", p == null ? "" : s(p, "image"));
            o.addProperty("price", p == null ? 0 : d(p, "price"));
            out.add(o);
        }
        return MallServer.page(out, req);
    }

    /**
     * The stock movements of a product at a store, newest first, as StockDetailItem rows: type 1
     * (进货库存) the orders that took bottles from its sales stock and its own records, type 2
     * (赠送库存) the coupon redemptions and gift records.
     */
    private static List<JsonObject> movements(Store store, int storeId, int productId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.where("stockRecords", "storeId", storeId)) {
            if (i(r, "productId") == productId && i(r, "type") == type) {
                out.add(Store.pick(r, "productName", "type", "operationType", "quantity", "remark", "ctime",
                        "isReplenishment", "isDistribution", "isReceive"));
            }
        }
        String name = productName(store, productId);
        if (type == 1) {
            for (JsonObject o : store.where("orders", "storeId", storeId)) {
                if (b(o, "cancelled")) {
                    continue;
                }
                for (JsonElement e : Store.arr(o, "orderInfoList")) {
                    JsonObject line = e.getAsJsonObject();
                    if (i(line, "productId") == productId) {
                        out.add(movement(name, 1, false, i(line, "cartNum"),
                                (i(o, "userType") == 2 ? "下级进货 " : "客户订单 ") + s(o, "orderId"), i(o, "ctime")));
                    }
                }
            }
        } else {
            for (JsonObject u : store.where("couponUses", "storeId", storeId)) {
                if (i(u, "productId") == productId) {
                    JsonObject m = movement(name, 2, false, i(u, "quantity"), "客户领取", i(u, "useTime"));
                    m.addProperty("isReceive", 1);
                    out.add(m);
                }
            }
        }
        out.sort(Comparator.comparingInt((JsonObject m) -> -i(m, "ctime")));
        return out;
    }

    private static JsonObject movement(String name, int type, boolean in, int quantity, String remark, int ctime) {
        JsonObject m = new JsonObject();
        m.addProperty("productName", name);
        m.addProperty("type", type);
        m.addProperty("operationType", in ? 1 : 2);
        m.addProperty("quantity", quantity);
        m.addProperty("remark", remark);
        m.addProperty("ctime", ctime);
        m.addProperty("isReplenishment", 0);
        m.addProperty("isDistribution", 0);
        m.addProperty("isReceive", 0);
        return m;
    }

    /** StockDetailItem rows of a product at the login's store (query type 1 | 2). */
    private static Object stockRecords(Request req) {
        JsonObject st = req.roleStore();
        return MallServer.page(movements(req.store(), i(st, "id"), req.intParam("productId", 0), req.intParam("type", 1)), req);
    }

    /** StockStatisticsData of a product at the login's store. */
    private static Object stockStatistics(Request req) {
        Store store = req.store();
        JsonObject st = req.roleStore();
        int productId = req.intParam("productId", 0);
        JsonObject row = HomeRoutes.stockRow(store, i(st, "id"), productId);
        int bought = 0;
        int given = 0;
        int repaired = 0;
        for (JsonObject r : store.where("stockRecords", "storeId", i(st, "id"))) {
            if (i(r, "productId") != productId || i(r, "operationType") != 1) {
                continue;
            }
            if (i(r, "type") == 1) {
                bought += i(r, "quantity");
            } else {
                given += i(r, "quantity");
            }
            if (i(r, "isReplenishment") == 1) {
                repaired += i(r, "quantity");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("accumulateSalesStock", bought);
        o.addProperty("accumulateGiftStock", given);
        o.addProperty("totalRepairStock", repaired);
        o.addProperty("salesVolume", i(row, "salesVolume"));
        o.addProperty("receiveVolume", i(row, "receiveVolume"));
        o.addProperty("currentSalesStock", i(row, "salesStock"));
        o.addProperty("currentGiftStock", i(row, "giftStock"));
        o.addProperty("totalSalesStock", i(row, "totalStock"));
        return o;
    }

    // ---- declarations ----

    /** Order numbers a store has declared already. */
    private static List<String> declaredOrders(Store store, int storeId) {
        List<String> out = new ArrayList<>();
        for (JsonObject dcl : store.where("declarations", "storeId", storeId)) {
            for (JsonElement e : Store.arr(dcl, "lines")) {
                out.add(s(e.getAsJsonObject(), "orderNo") + "#" + i(e.getAsJsonObject(), "productId"));
            }
        }
        return out;
    }

    /** DeclareItem rows: the lines of the orders the store handed over (shipped or picked up) not declared yet. */
    private static List<JsonObject> declarableLines(Store store, int storeId) {
        List<String> done = declaredOrders(store, storeId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.where("orders", "storeId", storeId)) {
            if (b(o, "cancelled") || !b(o, "paid") || i(o, "status") < 1) {
                continue;
            }
            for (JsonElement e : Store.arr(o, "orderInfoList")) {
                JsonObject line = e.getAsJsonObject();
                if (done.contains(s(o, "orderId") + "#" + i(line, "productId"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("orderNo", s(o, "orderId"));
                item.addProperty("specId", i(line, "productId"));
                item.addProperty("productName", s(line, "storeName"));
                item.addProperty("image", s(line, "image"));
                item.addProperty("price", d(line, "price"));
                item.addProperty("quantity", i(line, "cartNum"));
                item.addProperty("totalPrice", Store.money(d(line, "price") * i(line, "cartNum")));
                out.add(item);
            }
        }
        return out;
    }

    private static Object declarable(Request req) {
        List<JsonObject> lines = declarableLines(req.store(), i(req.roleStore(), "id"));
        return MallServer.page(lines, 1, Math.max(1, lines.size()));
    }

    /** Puts restocked bottles into the declarer's stock (代理补配 / 平台补配). */
    private static void receiveRestock(Store store, JsonObject dcl) {
        for (JsonElement e : Store.arr(dcl, "lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = stockRowOrNew(store, i(dcl, "storeId"), i(line, "productId"));
            add(row, "salesStock", i(line, "quantity"));
            add(row, "totalStock", i(line, "quantity"));
            record(store, i(dcl, "storeId"), i(line, "productId"), 1, true, i(line, "quantity"),
                    i(dcl, "targetId") == PLATFORM ? "平台补配" : "代理补配", s(dcl, "declareNo"), "isReplenishment");
        }
    }

    /**
     * DeclareRequest {orderNoList: [DeclareItem]}: the login's store declares the listed sold lines
     * to its supplier (/declare/proxy and /declare/shop alike).
     */
    private static Object declare(Request req) {
        Store store = req.store();
        JsonObject st = req.roleStore();
        int storeId = i(st, "id");
        List<JsonObject> open = declarableLines(store, storeId);
        JsonArray lines = new JsonArray();
        int total = 0;
        for (JsonElement e : Store.arr(req.body(), "orderNoList")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject match = null;
            for (JsonObject item : open) {
                if (s(item, "orderNo").equals(s(sent, "orderNo")) && i(item, "specId") == i(sent, "specId")) {
                    match = item;
                }
            }
            if (match == null) {
                throw ApiError.fail("商品已申报或不可申报");
            }
            open.remove(match);
            JsonObject line = new JsonObject();
            line.addProperty("orderNo", s(match, "orderNo"));
            line.addProperty("productId", i(match, "specId"));
            line.addProperty("productName", s(match, "productName"));
            line.addProperty("quantity", i(match, "quantity"));
            lines.add(line);
            total += i(match, "quantity");
        }
        if (lines.size() == 0) {
            throw ApiError.fail("暂无可申报的商品");
        }
        int now = Store.now();
        JsonObject dcl = new JsonObject();
        int id = store.nextId("declarations");
        dcl.addProperty("id", id);
        dcl.addProperty("declareNo", String.format("SB%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), id));
        dcl.addProperty("storeId", storeId);
        dcl.addProperty("targetId", CartOrderRoutes.supplierOf(store, st));
        dcl.add("lines", lines);
        dcl.addProperty("totalQuantity", total);
        dcl.addProperty("ctime", now);
        dcl.addProperty("restockTime", 0);
        dcl.addProperty("completeTime", 0);
        dcl.addProperty("state", TO_RESTOCK);
        store.insert("declarations", dcl);
        if (i(dcl, "targetId") == PLATFORM) {
            dcl.addProperty("state", DONE);
            dcl.addProperty("restockTime", now);
            dcl.addProperty("completeTime", now);
            receiveRestock(store, dcl);
        }
        return null;
    }

    /** The stored state a tab of a list shows: the declarer's 待处理 is what the supplier restocked. */
    private static int storedState(boolean mine, int tab) {
        if (tab == DONE) {
            return DONE;
        }
        if (mine) {
            return tab == TO_RESTOCK ? TO_CONFIRM : TO_RESTOCK;
        }
        return tab;
    }

    /** DeclareDetailItem rows: type 1 the login's store's own declarations, 2 those made to it; one tab (state). */
    private static Object declarations(Request req) {
        Store store = req.store();
        int storeId = i(req.roleStore(), "id");
        boolean mine = req.intParam("type", 1) == 1;
        int state = storedState(mine, req.intParam("state", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject dcl : store.where("declarations", mine ? "storeId" : "targetId", storeId)) {
            if (i(dcl, "state") != state) {
                continue;
            }
            JsonObject o = Store.pick(dcl, "id", "declareNo", "ctime", "totalQuantity");
            JsonArray info = new JsonArray();
            for (JsonElement e : Store.arr(dcl, "lines")) {
                info.add(Store.pick(e.getAsJsonObject(), "productName", "quantity"));
            }
            o.add("infoList", info);
            JsonObject terminal = store.find("stores", i(dcl, "storeId"));
            o.addProperty("terminalName", terminal == null ? "" : s(terminal, "name"));
            o.addProperty("terminalPhone", terminal == null ? "" : s(terminal, "phone"));
            o.addProperty("terminalLogo", terminal == null ? "" : s(terminal, "image"));
            out.add(0, o);
        }
        return MallServer.page(out, req);
    }

    /**
     * Query id: the supplier marks a declaration restocked (its bottles leave the supplier's
     * stock), or the declarer confirms receiving the restock (they enter its stock).
     */
    private static Object completeDeclaration(Request req) {
        Store store = req.store();
        int storeId = i(req.roleStore(), "id");
        JsonObject dcl = store.find("declarations", req.intParam("id", 0));
        if (dcl == null || (i(dcl, "storeId") != storeId && i(dcl, "targetId") != storeId)) {
            throw ApiError.fail("申报单不存在");
        }
        int now = Store.now();
        if (i(dcl, "targetId") == storeId && i(dcl, "state") == TO_RESTOCK) {
            for (JsonElement e : Store.arr(dcl, "lines")) {
                JsonObject line = e.getAsJsonObject();
                if (CartOrderRoutes.stockOf(store, storeId, i(line, "productId")) < i(line, "quantity")) {
                    throw ApiError.fail(s(line, "productName") + " 库存不足，无法补货");
                }
            }
            JsonObject terminal = store.find("stores", i(dcl, "storeId"));
            for (JsonElement e : Store.arr(dcl, "lines")) {
                JsonObject line = e.getAsJsonObject();
                CartOrderRoutes.moveStock(store, storeId, i(line, "productId"), -i(line, "quantity"));
                add(stockRowOrNew(store, storeId, i(line, "productId")), "receiveVolume", i(line, "quantity"));
                record(store, storeId, i(line, "productId"), 1, false, i(line, "quantity"),
                        "补货给 " + (terminal == null ? "" : s(terminal, "name")), s(dcl, "declareNo"), null);
            }
            dcl.addProperty("state", TO_CONFIRM);
            dcl.addProperty("restockTime", now);
            return null;
        }
        if (i(dcl, "storeId") == storeId && i(dcl, "state") == TO_CONFIRM) {
            receiveRestock(store, dcl);
            dcl.addProperty("state", DONE);
            dcl.addProperty("completeTime", now);
            return null;
        }
        throw ApiError.fail(i(dcl, "state") == DONE ? "申报单已处理" : "请等待对方处理");
    }

    // ---- staff ----

    /** MembersItem rows {userId, name, avatar} of the login's store's staff, by joining time. */
    private static Object staff(Request req) {
        Store store = req.store();
        int storeId = i(req.roleStore(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("storeStaff", "storeId", storeId)) {
            JsonObject u = store.find("users", i(row, "userId"));
            if (u == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", i(u, "id"));
            o.addProperty("name", s(u, "nickname"));
            o.addProperty("avatar", s(u, "avatar"));
            out.add(o);
        }
        return MallServer.page(out, req);
    }

    /** Query userId: takes the user off the login's store's staff. */
    private static Object removeStaff(Request req) {
        int storeId = i(req.roleStore(), "id");
        int userId = req.intParam("userId", 0);
        if (req.store().removeIf("storeStaff", r -> i(r, "storeId") == storeId && i(r, "userId") == userId) == 0) {
            throw ApiError.fail("店员不存在");
        }
        return null;
    }

    // ---- materials ----

    /** MaterialItem rows {id, title, mtime}, newest first. */
    private static Object materials(Request req) {
        req.roleStore();
        List<JsonObject> rows = new ArrayList<>(req.store().table("materials"));
        rows.sort(Comparator.comparingInt((JsonObject m) -> -i(m, "mtime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            out.add(Store.pick(m, "id", "title", "mtime"));
        }
        return MallServer.page(out, req);
    }

    /** MaterialDetailData {id, title, mtime, content, file (path on this host), fileName, fileSuffix, imgList}. */
    private static Object material(Request req) {
        req.roleStore();
        JsonObject m = req.store().get("materials", req.intParam("id", 0), "物料不存在");
        return Store.pick(m, "id", "title", "mtime", "content", "file", "fileName", "fileSuffix", "imgList");
    }

    /** GET /files/{name}: the file of a material, a one-page PDF naming it. */
    private static Object file(Request req) {
        String path = "/files/" + req.pathVar("name");
        JsonObject m = req.store().first("materials", "file", path);
        if (m == null) {
            return MallServer.raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return MallServer.raw(200, "application/pdf", pdf(s(m, "title") + " - " + s(m, "content")));
    }

    /** A minimal one-page PDF showing a line of (ASCII-escaped) text. */
    static byte[] pdf(String text) {
        StringBuilder t = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 128 && c != '(' && c != ')' && c != '\\') {
                t.append(c);
            } else {
                t.append(String.format("\\%03o", (int) (c & 0x7f)));
            }
        }
        String stream = "BT /F1 12 Tf 40 800 Td (" + t + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int n = 0; n < objects.length; n++) {
            offsets[n] = out.length();
            out.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            out.append(String.format("%010d 00000 n \n", off));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- invitation QR images ----

    /**
     * Gives every store real QR images for its invitation codes: the seed names them
     * (shopCodeImg, invitationCodeImg, insideInvitationCodeImg); each is encoded with zxing and
     * kept as an uploaded file, and the store's field points at it. The codes carry the store's
     * invitation link (the kind, the store id and its insideInvitationCode).
     */
    private static void qrImages(Store store) {
        String[][] kinds = {{"shopCodeImg", "shop"}, {"invitationCodeImg", "invite"}, {"insideInvitationCodeImg", "inside"}};
        for (JsonObject st : store.table("stores")) {
            for (String[] k : kinds) {
                if (!st.has(k[0])) {
                    continue;
                }
                String path = "/upload/qr_" + k[1] + "_" + i(st, "id") + ".png";
                store.putFile(path, qrPng(inviteLink(st, k[1]), 5));
                st.addProperty(k[0], path);
            }
        }
    }

    /** The text an invitation QR of a store carries. */
    static String inviteLink(JsonObject st, String kind) {
        return "https://mall.example/invite?type=" + kind + "&storeId=" + i(st, "id") + "&code=" + s(st, "insideInvitationCode");
    }

    /** A black-on-white PNG of the QR code of text, scale pixels a module, with a 4-module margin. */
    static byte[] qrPng(String text, int scale) {
        BitMatrix m;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 4);
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            throw new IllegalStateException("cannot encode QR", e);
        }
        int w = m.getWidth() * scale;
        int h = m.getHeight() * scale;
        byte[] raw = new byte[h * (w + 1)];
        for (int y = 0; y < h; y++) {
            raw[y * (w + 1)] = 0;
            for (int x = 0; x < w; x++) {
                raw[y * (w + 1) + 1 + x] = m.get(x / scale, y / scale) ? 0 : (byte) 0xff;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
                (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 0, 0, 0, 0};
        MallServer.chunk(out, "IHDR", ihdr);
        MallServer.chunk(out, "IDAT", z.toByteArray());
        MallServer.chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }
}
