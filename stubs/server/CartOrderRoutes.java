/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.Store.b;
import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * Cart, pre-order, order create, pay and order detail endpoints, and the order row helpers the
 * other route classes share (order lists, shipping and exchanges live in their own classes).
 *
 * <p>Table "carts" (one row a cart line): {id, uid, storeId (service shop), productId,
 * productAttrUnique (attr id), cartNum, ctime}.
 *
 * <p>Table "preOrders": {id, preOrderNo, uid, userType (1 customer, 2 store purchase), buyStoreId,
 * storeId (the store that ships), cartIds [cart ids to drop on create], orderInfoList [lines as in
 * "orders"], proTotalFee, payFee, ctime}.
 *
 * <p>Table "orders" (one row an order):
 * <pre>
 * id            int     numeric id (take/cancel use it)
 * orderId       string  order number "ORD<yyyyMMddHHmmss><id>" (detail/pay/express use it)
 * uid           int     the login's customer user (Session.userId) that placed it
 * userType      int     1 customer order, 2 a store's purchase (restock) order
 * storeId       int     the store that ships it: the chosen service shop for a customer order;
 *                       for a purchase the buyer's supplier (a shop's agent, else the platform 1)
 * buyStoreId    int     the buying store of a purchase (its role store), 0 for customer orders
 * status        int     OrderStatusEnum: 0 待发货 (or 待付款 while paid is false), 1 待收货,
 *                       2 已收货, 3 已完成
 * paid          bool    paid or not; WeChat pay never sets it (billing stand-in)
 * cancelled     bool    cancelled by the buyer (answers show status 2 + paid false for it)
 * payType       string  "weixin" | "yue" (balance) | "offline"
 * payTime       int     seconds, 0 while unpaid
 * payPrice      double  amount due / paid;  proTotalPrice double goods total;  totalNum int bottles
 * shippingType  int     1 delivery (addressId, realName, userPhone, userAddress), 2 pickup at
 *                       storeId (realName, userPhone typed; verifyCode 8 digits for the shop to scan)
 * addressId, realName, userPhone, userAddress, mark, verifyCode
 * deliveryType  string  "" until shipped ("express" | "send"); deliveryName, deliveryId,
 *                       deliveryCode likewise ""
 * refundStatus  int     0;  exchangeGoodsId int 0
 * ctime, updateTime int seconds
 * orderInfoList array   lines {productId, attrId, storeName (product name), image, price,
 *                       cartNum, sku, isGive 0, giftQuantity 0, isReceive 0, isReply 0,
 *                       isSupplement 0}
 * </pre>
 * Stock: creating an order takes the bottles from the shipping store's stock (storeStock.salesStock,
 * or products.stock for the platform); {@link #restoreStock} gives them back (cancel). Balance
 * pay takes payPrice from stores.balance of the buying store and records a "balanceRecords"
 * row {storeId, amount (negative), type "pay", orderNo, ctime}.
 */
final class CartOrderRoutes {
    private static final String API = "/api-dev/front";
    /** The platform store: supplier of stores without an agent. */
    static final int PLATFORM = 1;

    private CartOrderRoutes() {
    }

    static void register(MallServer s) {
        s.get(API + "/cart/list", CartOrderRoutes::cartList);
        s.get(API + "/cart/count", CartOrderRoutes::cartCount);
        s.post(API + "/cart/save", CartOrderRoutes::cartSave);
        s.post(API + "/cart/delete", CartOrderRoutes::cartDelete);
        s.post(API + "/order/pre/order", CartOrderRoutes::preOrder);
        s.get(API + "/order/load/pre/{preOrderNo}", CartOrderRoutes::loadPreOrder);
        s.post(API + "/order/create", CartOrderRoutes::create);
        s.post(API + "/pay/payment", CartOrderRoutes::pay);
        s.get(API + "/order/detail/{orderId}", CartOrderRoutes::detail);
    }

    // ---- stock ----

    /** Bottles a store can sell of a product: its storeStock.salesStock, the product's stock for the platform. */
    static int stockOf(Store store, int storeId, int productId) {
        if (storeId == PLATFORM) {
            return i(store.find("products", productId), "stock");
        }
        JsonObject row = HomeRoutes.stockRow(store, storeId, productId);
        return row == null ? 0 : i(row, "salesStock");
    }

    /** Adds delta bottles (negative: takes) to a store's sellable stock of a product. */
    static void moveStock(Store store, int storeId, int productId, int delta) {
        if (storeId == PLATFORM) {
            JsonObject p = store.find("products", productId);
            if (p != null) {
                p.addProperty("stock", i(p, "stock") + delta);
            }
            return;
        }
        JsonObject row = HomeRoutes.stockRow(store, storeId, productId);
        if (row != null) {
            row.addProperty("salesStock", i(row, "salesStock") + delta);
            row.addProperty("totalStock", i(row, "totalStock") + delta);
        }
    }

    /** Gives an order's bottles back to the store that would have shipped them (on cancel). */
    static void restoreStock(Store store, JsonObject order) {
        for (JsonElement e : Store.arr(order, "orderInfoList")) {
            JsonObject line = e.getAsJsonObject();
            moveStock(store, i(order, "storeId"), i(line, "productId"), i(line, "cartNum"));
        }
    }

    // ---- cart ----

    private static JsonObject ownCartLine(Request req, int id) {
        JsonObject c = req.store().find("carts", id);
        if (c == null || i(c, "uid") != req.session().userId) {
            throw ApiError.fail("购物车商品不存在");
        }
        return c;
    }

    /** CarItem of a cart line: the product's name, picture, price and the shop's stock. */
    private static JsonObject carItem(Store store, JsonObject c) {
        JsonObject p = store.find("products", i(c, "productId"));
        JsonObject attr = store.find("productAttrs", i(c, "productAttrUnique"));
        int stock = stockOf(store, i(c, "storeId"), i(c, "productId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", i(c, "id"));
        o.addProperty("productId", i(c, "productId"));
        o.addProperty("storeName", s(p, "storeName"));
        o.addProperty("image", s(p, "image"));
        o.addProperty("price", d(p, "price"));
        o.addProperty("vipPrice", i(p, "vipPrice"));
        o.addProperty("cartNum", i(c, "cartNum"));
        o.addProperty("stock", stock);
        o.addProperty("attrId", i(c, "productAttrUnique"));
        o.addProperty("productAttrUnique", String.valueOf(i(c, "productAttrUnique")));
        o.addProperty("suk", attr == null ? "" : s(attr, "suk"));
        o.addProperty("attrStatus", stock >= i(c, "cartNum"));
        return o;
    }

    /** The login's cart lines at one shop (isValid: only products still on sale), newest first. */
    private static Object cartList(Request req) {
        Store store = req.store();
        int uid = i(req.user(), "id");
        int storeId = req.intParam("storeId", 0);
        boolean valid = !"false".equals(req.param("isValid", "true"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("carts", "uid", uid)) {
            if (i(c, "storeId") != storeId) {
                continue;
            }
            JsonObject p = store.find("products", i(c, "productId"));
            if ((p != null && b(p, "isShow")) == valid) {
                out.add(0, carItem(store, c));
            }
        }
        return MallServer.page(out, req);
    }

    /** OrderTotalData {count}: type "total" counts the lines, "sum" adds up their quantities. */
    private static Object cartCount(Request req) {
        Store store = req.store();
        int uid = i(req.user(), "id");
        int storeId = req.intParam("storeId", 0);
        boolean sum = "sum".equals(req.param("type", "total"));
        int count = 0;
        for (JsonObject c : store.where("carts", "uid", uid)) {
            if (i(c, "storeId") == storeId) {
                count += sum ? i(c, "cartNum") : 1;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return o;
    }

    /**
     * CartSaveRequest {cartNum, isNew, productAttrUnique, productId, storeId}: adds to the line of
     * the same product at that shop (isNew false), within the shop's stock. Answers {cartId}.
     */
    private static Object cartSave(Request req) {
        Store store = req.store();
        int uid = i(req.user(), "id");
        int productId = req.intParam("productId", 0);
        int storeId = req.intParam("storeId", 0);
        int num = req.intParam("cartNum", 0);
        int attrId = req.intParam("productAttrUnique", 0);
        JsonObject p = store.find("products", productId);
        if (p == null || !b(p, "isShow")) {
            throw ApiError.fail("商品不存在或已下架");
        }
        JsonObject shop = store.find("stores", storeId);
        if (shop == null || i(shop, "type") != HomeRoutes.SHOP) {
            throw ApiError.fail("请先选择服务门店");
        }
        if (num <= 0) {
            throw ApiError.fail("请选择购买数量");
        }
        JsonObject line = null;
        if (!b(req.body(), "isNew")) {
            for (JsonObject c : store.where("carts", "uid", uid)) {
                if (i(c, "storeId") == storeId && i(c, "productId") == productId && i(c, "productAttrUnique") == attrId) {
                    line = c;
                }
            }
        }
        int total = num + (line == null ? 0 : i(line, "cartNum"));
        if (total > stockOf(store, storeId, productId)) {
            throw ApiError.fail("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("uid", uid);
            line.addProperty("storeId", storeId);
            line.addProperty("productId", productId);
            line.addProperty("productAttrUnique", attrId);
            line.addProperty("ctime", Store.now());
            store.insert("carts", line);
        }
        line.addProperty("cartNum", total);
        JsonObject o = new JsonObject();
        o.addProperty("cartId", i(line, "id"));
        return o;
    }

    /** Removes the login's cart lines named by ids (ids=1&ids=2 or ids=1,2). */
    private static Object cartDelete(Request req) {
        Store store = req.store();
        List<String> ids = req.params("ids");
        if (ids.isEmpty()) {
            throw ApiError.fail("请选择要删除的商品");
        }
        for (String id : ids) {
            JsonObject c = ownCartLine(req, (int) Double.parseDouble(id));
            store.delete("carts", i(c, "id"));
        }
        return null;
    }

    // ---- pre-order ----

    /** The store a purchasing store buys from: a shop's agent, else the platform. */
    static int supplierOf(Store store, JsonObject buyer) {
        if (i(buyer, "type") == HomeRoutes.SHOP && i(buyer, "proxyId") > 0 && store.find("stores", i(buyer, "proxyId")) != null) {
            return i(buyer, "proxyId");
        }
        return PLATFORM;
    }

    private static JsonObject line(Store store, int shipStoreId, int productId, int attrId, int num) {
        JsonObject p = store.find("products", productId);
        if (p == null || !b(p, "isShow")) {
            throw ApiError.fail("商品不存在或已下架");
        }
        if (num <= 0) {
            throw ApiError.fail("请选择购买数量");
        }
        if (num > stockOf(store, shipStoreId, productId)) {
            throw ApiError.fail(s(p, "storeName") + " 库存不足");
        }
        if (attrId == 0) {
            List<JsonObject> attrs = store.where("productAttrs", "productId", productId);
            attrId = attrs.isEmpty() ? 0 : i(attrs.get(0), "id");
        }
        JsonObject attr = store.find("productAttrs", attrId);
        JsonObject o = new JsonObject();
        o.addProperty("productId", productId);
        o.addProperty("attrId", attrId);
        o.addProperty("storeName", s(p, "storeName"));
        o.addProperty("image", s(p, "image"));
        o.addProperty("price", d(p, "price"));
        o.addProperty("cartNum", num);
        o.addProperty("sku", attr == null ? "" : s(attr, "suk"));
        o.addProperty("isGive", 0);
        o.addProperty("giftQuantity", 0);
        o.addProperty("isReceive", 0);
        o.addProperty("isReply", 0);
        o.addProperty("isSupplement", 0);
        return o;
    }

    /**
     * The three pre-order bodies: "shoppingCart" {orderDetails:[{shoppingCartId, storeId}]},
     * "buyNow" {productId, productNum, storeId, orderDetails:[...]}, and a store's purchase
     * (userType 2) {orderDetails:[{productId, productNum}]}. Answers {preOrderNo}.
     */
    private static Object preOrder(Request req) {
        Store store = req.store();
        JsonObject body = req.body();
        Session session = req.session();
        String type = req.param("preOrderType", "");
        JsonArray details = Store.arr(body, "orderDetails");
        JsonObject pre = new JsonObject();
        JsonArray lines = new JsonArray();
        JsonArray cartIds = new JsonArray();
        int storeId;
        if (i(body, "userType") == 2) {
            JsonObject buyer = req.roleStore();
            storeId = supplierOf(store, buyer);
            pre.addProperty("userType", 2);
            pre.addProperty("buyStoreId", i(buyer, "id"));
            for (JsonElement e : details) {
                JsonObject d = e.getAsJsonObject();
                if (i(d, "productNum") > 0) {
                    lines.add(line(store, storeId, i(d, "productId"), i(d, "attrValueId"), i(d, "productNum")));
                }
            }
        } else {
            req.user();
            pre.addProperty("userType", 1);
            pre.addProperty("buyStoreId", 0);
            if ("shoppingCart".equals(type)) {
                storeId = details.size() == 0 ? 0 : i(details.get(0).getAsJsonObject(), "storeId");
                for (JsonElement e : details) {
                    JsonObject c = ownCartLine(req, i(e.getAsJsonObject(), "shoppingCartId"));
                    if (i(c, "storeId") != storeId) {
                        throw ApiError.fail("请选择同一门店的商品");
                    }
                    lines.add(line(store, storeId, i(c, "productId"), i(c, "productAttrUnique"), i(c, "cartNum")));
                    cartIds.add(i(c, "id"));
                }
            } else if ("buyNow".equals(type)) {
                storeId = req.intParam("storeId", 0);
                int productId = req.intParam("productId", 0);
                int num = req.intParam("productNum", 0);
                if (productId == 0 && details.size() > 0) {
                    JsonObject d = details.get(0).getAsJsonObject();
                    productId = i(d, "productId");
                    num = i(d, "productNum");
                    storeId = storeId == 0 ? i(d, "storeId") : storeId;
                }
                lines.add(line(store, storeId, productId, 0, num));
            } else {
                throw ApiError.fail("预下单类型错误");
            }
            JsonObject shop = store.find("stores", storeId);
            if (shop == null || i(shop, "type") != HomeRoutes.SHOP) {
                throw ApiError.fail("请先选择服务门店");
            }
        }
        if (lines.size() == 0) {
            throw ApiError.fail("请选择商品");
        }
        double total = 0;
        for (JsonElement e : lines) {
            total += d(e.getAsJsonObject(), "price") * i(e.getAsJsonObject(), "cartNum");
        }
        pre.addProperty("preOrderNo", "PRE" + Store.randomHex(8));
        pre.addProperty("uid", session.userId);
        pre.addProperty("storeId", storeId);
        pre.add("cartIds", cartIds);
        pre.add("orderInfoList", lines);
        pre.addProperty("proTotalFee", Store.money(total));
        pre.addProperty("payFee", Store.money(total));
        pre.addProperty("ctime", Store.now());
        store.insert("preOrders", pre);
        JsonObject o = new JsonObject();
        o.addProperty("preOrderNo", s(pre, "preOrderNo"));
        return o;
    }

    private static JsonObject ownPreOrder(Request req, String preOrderNo) {
        JsonObject pre = req.store().first("preOrders", "preOrderNo", preOrderNo);
        if (pre == null || i(pre, "uid") != req.session().userId) {
            throw ApiError.fail("预下单订单不存在");
        }
        return pre;
    }

    /** OrderPayPreData {orderInfoVo:{orderDetailList, payFee, proTotalFee}, payWeixinOpen, storeInfo}. */
    private static Object loadPreOrder(Request req) {
        Store store = req.store();
        JsonObject pre = ownPreOrder(req, req.pathVar("preOrderNo"));
        JsonArray list = new JsonArray();
        for (JsonElement e : Store.arr(pre, "orderInfoList")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("productName", s(l, "storeName"));
            o.addProperty("image", s(l, "image"));
            o.addProperty("price", d(l, "price"));
            o.addProperty("payNum", i(l, "cartNum"));
            list.add(o);
        }
        JsonObject vo = new JsonObject();
        vo.add("orderDetailList", list);
        vo.addProperty("payFee", d(pre, "payFee"));
        vo.addProperty("proTotalFee", d(pre, "proTotalFee"));
        JsonObject ship = store.find("stores", i(pre, "storeId"));
        JsonObject o = new JsonObject();
        o.add("orderInfoVo", vo);
        o.addProperty("payWeixinOpen", 1);
        o.add("storeInfo", Store.pick(ship, "id", "name", "phone", "address", "detailedAddress", "type"));
        return o;
    }

    // ---- order create and pay ----

    private static String orderNo(int id) {
        return "ORD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id);
    }

    /**
     * OrderCreateRequest: turns the pre-order into an order (delivery needs one of the login's
     * addresses, pickup a name and phone), takes the stock, drops the used cart lines. Answers {orderNo}.
     */
    private static Object create(Request req) {
        Store store = req.store();
        Session session = req.session();
        JsonObject pre = ownPreOrder(req, req.param("preOrderNo", ""));
        String payType = req.param("payType", "");
        if (!"weixin".equals(payType) && !"yue".equals(payType)) {
            throw ApiError.fail("请选择支付方式");
        }
        int shippingType = req.intParam("shippingType", 1);
        if (shippingType == 2 && i(pre, "userType") == 2 && i(store.find("stores", i(pre, "buyStoreId")), "type") == 2) {
            throw ApiError.fail("代理进货不支持到店自提");
        }
        JsonObject order = new JsonObject();
        if (shippingType == 1) {
            JsonObject a = store.find("addresses", req.intParam("addressId", 0));
            if (a == null || i(a, "uid") != session.userId) {
                throw ApiError.fail("请选择收货地址");
            }
            order.addProperty("addressId", i(a, "id"));
            order.addProperty("realName", s(a, "realName"));
            order.addProperty("userPhone", s(a, "phone"));
            order.addProperty("userAddress", s(AccountRoutes.addressItem(a), "realAddress"));
            order.addProperty("verifyCode", "");
        } else if (shippingType == 2) {
            String name = req.param("realName", "").trim();
            String phone = req.param("phone", "").trim();
            if (name.isEmpty()) {
                throw ApiError.fail("请填写联系人姓名");
            }
            if (phone.isEmpty()) {
                throw ApiError.fail("请填写联系电话");
            }
            order.addProperty("addressId", 0);
            order.addProperty("realName", name);
            order.addProperty("userPhone", phone);
            order.addProperty("userAddress", "");
            order.addProperty("verifyCode", String.format("%08d", (long) (Math.random() * 100_000_000L)));
        } else {
            throw ApiError.fail("请选择配送方式");
        }
        int storeId = i(pre, "storeId");
        int totalNum = 0;
        for (JsonElement e : Store.arr(pre, "orderInfoList")) {
            JsonObject l = e.getAsJsonObject();
            if (i(l, "cartNum") > stockOf(store, storeId, i(l, "productId"))) {
                throw ApiError.fail(s(l, "storeName") + " 库存不足");
            }
            totalNum += i(l, "cartNum");
        }
        for (JsonElement e : Store.arr(pre, "orderInfoList")) {
            JsonObject l = e.getAsJsonObject();
            moveStock(store, storeId, i(l, "productId"), -i(l, "cartNum"));
        }
        int id = store.nextId("orders");
        int now = Store.now();
        order.addProperty("id", id);
        order.addProperty("orderId", orderNo(id));
        order.addProperty("uid", session.userId);
        order.addProperty("userType", i(pre, "userType"));
        order.addProperty("storeId", storeId);
        order.addProperty("buyStoreId", i(pre, "buyStoreId"));
        order.addProperty("status", 0);
        order.addProperty("paid", false);
        order.addProperty("cancelled", false);
        order.addProperty("payType", payType);
        order.addProperty("payTime", 0);
        order.addProperty("payPrice", d(pre, "payFee"));
        order.addProperty("proTotalPrice", d(pre, "proTotalFee"));
        order.addProperty("totalNum", totalNum);
        order.addProperty("shippingType", shippingType);
        order.addProperty("mark", req.param("mark", ""));
        order.addProperty("deliveryType", "");
        order.addProperty("deliveryName", "");
        order.addProperty("deliveryId", "");
        order.addProperty("deliveryCode", "");
        order.addProperty("refundStatus", 0);
        order.addProperty("exchangeGoodsId", 0);
        order.addProperty("ctime", now);
        order.addProperty("updateTime", now);
        order.add("orderInfoList", Store.arr(pre, "orderInfoList").deepCopy());
        store.insert("orders", order);
        for (JsonElement e : Store.arr(pre, "cartIds")) {
            store.delete("carts", e.getAsInt());
        }
        store.delete("preOrders", i(pre, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", s(order, "orderId"));
        return o;
    }

    /**
     * OrderPayRequest {orderNo, payType, payChannel, scene}. "yue": the buying store's balance
     * pays (a customer has none), the order is paid. "weixin": answers WeChat app-pay parameters
     * and the order stays unpaid (billing stand-in: nothing is ever charged).
     */
    private static Object pay(Request req) {
        Store store = req.store();
        Session session = req.session();
        JsonObject order = store.first("orders", "orderId", req.param("orderNo", ""));
        if (order == null || !isBuyer(session, order)) {
            throw ApiError.fail("订单不存在");
        }
        if (b(order, "cancelled")) {
            throw ApiError.fail("订单已取消");
        }
        if (b(order, "paid")) {
            throw ApiError.fail("订单已支付");
        }
        String payType = req.param("payType", "");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", s(order, "orderId"));
        if ("yue".equals(payType)) {
            double price = d(order, "payPrice");
            JsonObject buyer = i(order, "userType") == 2 ? store.find("stores", i(order, "buyStoreId")) : null;
            if (buyer == null || d(buyer, "balance") < price) {
                throw ApiError.fail("余额不足");
            }
            buyer.addProperty("balance", Store.money(d(buyer, "balance") - price));
            JsonObject rec = new JsonObject();
            rec.addProperty("storeId", i(buyer, "id"));
            rec.addProperty("amount", -price);
            rec.addProperty("type", "pay");
            rec.addProperty("orderNo", s(order, "orderId"));
            rec.addProperty("ctime", Store.now());
            store.insert("balanceRecords", rec);
            order.addProperty("paid", true);
            order.addProperty("payType", "yue");
            order.addProperty("payTime", Store.now());
            order.addProperty("updateTime", Store.now());
            for (JsonElement e : Store.arr(order, "orderInfoList")) {
                JsonObject p = store.find("products", i(e.getAsJsonObject(), "productId"));
                if (p != null) {
                    p.addProperty("sales", i(p, "sales") + i(e.getAsJsonObject(), "cartNum"));
                }
            }
        } else if ("weixin".equals(payType)) {
            order.addProperty("payType", "weixin");
            JsonObject js = new JsonObject();
            js.addProperty("appId", "");
            js.addProperty("partnerid", "");
            js.addProperty("prepayid", "wx" + Store.randomHex(12));
            js.addProperty("nonceStr", Store.randomHex(8));
            js.addProperty("timeStamp", String.valueOf(Store.now()));
            js.addProperty("packages", "Sign=WXPay");
            js.addProperty("paySign", Store.randomHex(16));
            js.addProperty("signType", "MD5");
            o.add("jsConfig", js);
        } else {
            throw ApiError.fail("请选择支付方式");
        }
        return o;
    }

    // ---- order answers (shared) ----

    /** An order by its number (orderId) or numeric id, or null. */
    static JsonObject findOrder(Store store, String idOrNo) {
        if (idOrNo == null) {
            return null;
        }
        JsonObject o = store.first("orders", "orderId", idOrNo);
        if (o == null && idOrNo.matches("\\d{1,9}")) {
            o = store.find("orders", Integer.parseInt(idOrNo));
        }
        return o;
    }

    /** Whether the login placed the order: a customer order's user, or a purchase's buying store (its role chosen). */
    static boolean isBuyer(Session session, JsonObject order) {
        return i(order, "userType") == 2 ? session.storeId != 0 && i(order, "buyStoreId") == session.storeId
                : i(order, "uid") == session.userId;
    }

    /** Whether the login may see the order: its buyer, or the store that ships or buys it. */
    static boolean canSee(Session session, JsonObject order) {
        return i(order, "uid") == session.userId
                || (session.storeId != 0 && (i(order, "storeId") == session.storeId || i(order, "buyStoreId") == session.storeId));
    }

    /** The status code the app is shown: a cancelled order shows 2 (PayResult: 订单取消支付). */
    static int shownStatus(JsonObject order) {
        return b(order, "cancelled") ? 2 : i(order, "status");
    }

    /** Status text of an order: 已取消, 待付款, else OrderStatusEnum's name. */
    static String statusText(JsonObject order) {
        if (b(order, "cancelled")) {
            return "已取消";
        }
        if (!b(order, "paid")) {
            return "待付款";
        }
        switch (i(order, "status")) {
            case 0:
                return "待发货";
            case 1:
                return "待收货";
            case 2:
                return "已收货";
            case 3:
                return "已完成";
            default:
                return "";
        }
    }

    static String time(int seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }

    /** OrderItem (order lists) of an order row. */
    static JsonObject orderItem(Store store, JsonObject order) {
        JsonObject o = Store.pick(order, "id", "orderId", "storeId", "exchangeGoodsId", "paid", "payPrice", "totalNum",
                "shippingType", "deliveryType", "deliveryName", "deliveryId", "verifyCode", "refundStatus");
        o.addProperty("status", shownStatus(order));
        o.addProperty("orderStatus", statusText(order));
        o.addProperty("payTime", time(i(order, "payTime")));
        o.addProperty("createTime", time(i(order, "ctime")));
        o.addProperty("offlinePayStatus", 0);
        o.addProperty("type", i(order, "userType"));
        JsonObject user = store.find("users", i(order, "uid"));
        o.addProperty("userName", user == null ? s(order, "realName") : s(user, "nickname"));
        o.addProperty("avatar", user == null ? "" : s(user, "avatar"));
        o.addProperty("statusPic", "");
        JsonObject ship = store.find("stores", i(order, "storeId"));
        JsonObject shipInfo = new JsonObject();
        shipInfo.addProperty("name", ship == null ? "" : s(ship, "name"));
        o.add("storeInfo", shipInfo);
        JsonObject buyer = store.find("stores", i(order, "buyStoreId"));
        JsonObject buyInfo = new JsonObject();
        buyInfo.addProperty("name", buyer == null ? "" : s(buyer, "name"));
        o.add("buyStoreInfo", buyInfo);
        o.add("orderInfoList", Store.arr(order, "orderInfoList").deepCopy());
        return o;
    }

    /** OrderDetailData of an order row (totalStock of a line = the shipping store's stock now). */
    static JsonObject orderDetail(Store store, JsonObject order) {
        JsonObject o = Store.pick(order, "id", "orderId", "uid", "paid", "payType", "mark", "realName", "userPhone",
                "userAddress", "shippingType", "verifyCode", "deliveryType", "deliveryName", "deliveryId", "refundStatus",
                "proTotalPrice", "updateTime");
        o.addProperty("status", shownStatus(order));
        o.addProperty("payTypeStr", s(order, "payType"));
        o.addProperty("payPrice", String.format("%.2f", d(order, "payPrice")));
        o.addProperty("createTime", time(i(order, "ctime")));
        o.addProperty("ctime", i(order, "ctime"));
        o.addProperty("userName", s(order, "realName"));
        JsonObject ship = store.find("stores", i(order, "storeId"));
        o.add("storeInfo", ship == null ? new JsonObject()
                : Store.pick(ship, "name", "phone", "address", "detailedAddress", "image", "latitude", "longitude"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : Store.arr(order, "orderInfoList")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("totalStock", stockOf(store, i(order, "storeId"), i(l, "productId")));
            if (!l.has("exchangeGoodsQuantity")) {
                l.addProperty("exchangeGoodsQuantity", 0);
            }
            lines.add(l);
        }
        o.add("orderInfoList", lines);
        return o;
    }

    /** OrderDetailData by order number or id, for its buyer or the stores involved. */
    private static Object detail(Request req) {
        Store store = req.store();
        JsonObject order = findOrder(store, req.pathVar("orderId"));
        if (order == null || !canSee(req.session(), order)) {
            throw ApiError.fail("订单不存在");
        }
        return orderDetail(store, order);
    }
}
