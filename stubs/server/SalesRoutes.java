/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import static server.Store.b;
import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * Salesman endpoints: an agent's salesmen (list, count, detail, add / change, the commission
 * setting, a salesman's shops), the salesman's own dashboard, shops and profits, and the
 * subordinate store lists of agents and provincial companies.
 *
 * <p>A salesman is a store row of type 5 under an agent (proxyId = the agent's store, fgsId its
 * company), with isShow 1 在职 / 0 离职 (离职 is final and ends the role: state 0). A shop the
 * salesman brought in carries his id as promoterId; it is "本辖区" when it belongs to the
 * salesman's agent, "跨辖区(无代理)" with no agent, "跨辖区(有代理)" under another agent.
 *
 * <p>Profits: the salesman earns on the restock (purchase) orders of his shops (CartOrderRoutes
 * "orders" with userType 2 and buyStoreId = the shop, paid, not cancelled), one entry per order
 * line: profit = line amount x his agent's commission rate (stores.jurisdictionShop, %). An
 * entry is 冻结中 while a refund or exchange of the order is open (refundStatus != 0 or
 * exchangeGoodsId != 0), 已结算 once the shop has received the goods (status 2 or 3), else 待结算;
 * actualProfit is what has been settled (the profit once 已结算, else 0).
 */
final class SalesRoutes {
    private static final String API = "/api-dev/front";
    private static final String MANAGER = API + "/business/manager";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** Store types (UserEnum). */
    static final int SHOP = 1;
    static final int AGENT = 2;
    static final int PROVINCIAL = 3;
    static final int SALESMAN = 5;
    /** Shop kinds of a salesman (SalesManService.shopList type). */
    static final int OWN_AREA = 1;
    static final int NO_AGENT = 2;
    static final int OTHER_AGENT = 3;
    /** Profit states (SalesManService.achieveMentProfitList type, AchieveMentProfitItem.currentState). */
    static final int PENDING = 1;
    static final int SETTLED = 2;
    static final int FROZEN = 3;

    private SalesRoutes() {
    }

    static void register(MallServer s) {
        s.get(MANAGER + "/list", SalesRoutes::salesManList);
        s.get(MANAGER + "/count", SalesRoutes::salesManCount);
        s.get(MANAGER + "/info/{id}", req -> detail(ownSalesMan(req, req.intParam("id", 0))));
        s.post(MANAGER + "/add", SalesRoutes::add);
        s.post(MANAGER + "/change", SalesRoutes::change);
        s.get(MANAGER + "/profit/setting", SalesRoutes::profitSetting);
        s.post(MANAGER + "/profit/setting", SalesRoutes::setProfitSetting);
        s.get(MANAGER + "/achievement/list", SalesRoutes::achievementList);
        s.get(MANAGER + "/data/statistics", SalesRoutes::salesManCenter);
        s.get(MANAGER + "/store/list", SalesRoutes::shopList);
        s.get(MANAGER + "/profit/list", SalesRoutes::profitList);
        s.get(MANAGER + "/profit/statistics", SalesRoutes::profitStatistics);
        s.post(API + "/store/subordinate/list", SalesRoutes::subordinateList);
    }

    // ---- roles ----

    /** The login's store when its chosen role is of the given type. */
    private static JsonObject roleStoreOf(Request req, int type, String message) {
        JsonObject st = req.roleStore();
        if (i(st, "type") != type) {
            throw ApiError.fail(message);
        }
        return st;
    }

    private static JsonObject agent(Request req) {
        return roleStoreOf(req, AGENT, "请以代理身份登录");
    }

    private static JsonObject salesMan(Request req) {
        return roleStoreOf(req, SALESMAN, "请以业务员身份登录");
    }

    /** A salesman of the login's agent. */
    private static JsonObject ownSalesMan(Request req, int id) {
        JsonObject agent = agent(req);
        JsonObject st = req.store().find("stores", id);
        if (st == null || i(st, "type") != SALESMAN || i(st, "proxyId") != i(agent, "id")) {
            throw ApiError.fail("业务员不存在");
        }
        return st;
    }

    // ---- shops of a salesman ----

    /** The kind of a shop the salesman brought in (OWN_AREA, NO_AGENT, OTHER_AGENT). */
    static int kindOf(JsonObject salesMan, JsonObject shop) {
        int proxyId = i(shop, "proxyId");
        if (proxyId == 0) {
            return NO_AGENT;
        }
        return proxyId == i(salesMan, "proxyId") ? OWN_AREA : OTHER_AGENT;
    }

    /** The shops the salesman brought in (promoterId), by id. */
    static List<JsonObject> shopsOf(Store store, JsonObject salesMan) {
        return store.filter("stores", st -> i(st, "type") == SHOP && i(st, "promoterId") == i(salesMan, "id"));
    }

    private static int[] shopCounts(Store store, JsonObject salesMan) {
        int[] counts = new int[4];
        for (JsonObject shop : shopsOf(store, salesMan)) {
            counts[kindOf(salesMan, shop)]++;
        }
        return counts;
    }

    /** SalesManItem {id, image, name, isShow, shop counts per kind}. */
    private static JsonObject item(Store store, JsonObject salesMan) {
        JsonObject o = Store.pick(salesMan, "id", "image", "name", "isShow");
        int[] counts = shopCounts(store, salesMan);
        o.addProperty("jurisdictionShopQuantity", counts[OWN_AREA]);
        o.addProperty("notJurisdictionShopQuantityNotProxy", counts[NO_AGENT]);
        o.addProperty("notJurisdictionShopQuantityHavingProxy", counts[OTHER_AGENT]);
        return o;
    }

    /** SalesManDetailData {id, name, phone, image, isShow}. */
    private static JsonObject detail(JsonObject salesMan) {
        return Store.pick(salesMan, "id", "name", "phone", "image", "isShow");
    }

    // ---- an agent's salesmen ----

    /** The agent's salesmen (type 1: all of them), those 在职 first, newest first. */
    private static Object salesManList(Request req) {
        JsonObject agent = agent(req);
        Store store = req.store();
        List<JsonObject> list = store.filter("stores", st -> i(st, "type") == SALESMAN && i(st, "proxyId") == i(agent, "id"));
        list.sort(Comparator.comparingInt((JsonObject st) -> i(st, "isShow") == 1 ? 0 : 1)
                .thenComparing(Comparator.comparingInt((JsonObject st) -> i(st, "id")).reversed()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list) {
            out.add(item(store, st));
        }
        return MallServer.page(out, req);
    }

    /** How many of the agent's salesmen are 在职. */
    private static Object salesManCount(Request req) {
        JsonObject agent = agent(req);
        return req.store().filter("stores", st -> i(st, "type") == SALESMAN && i(st, "proxyId") == i(agent, "id")
                && i(st, "isShow") == 1).size();
    }

    /** Checks SalesManDetailData's name, phone and avatar; answers the trimmed name. */
    private static String checkFields(JsonObject body) {
        String name = s(body, "name") == null ? "" : s(body, "name").trim();
        String phone = s(body, "phone") == null ? "" : s(body, "phone").trim();
        if (name.isEmpty()) {
            throw ApiError.fail("请填写姓名");
        }
        if (!PHONE.matcher(phone).matches()) {
            throw ApiError.fail("请填写正确的手机号");
        }
        if (s(body, "image") == null || s(body, "image").trim().isEmpty()) {
            throw ApiError.fail("请上传头像");
        }
        return name;
    }

    /** Refuses a phone another salesman already uses. */
    private static void checkPhoneFree(Store store, String phone, int exceptId) {
        for (JsonObject st : store.where("stores", "type", SALESMAN)) {
            if (i(st, "id") != exceptId && phone.equals(s(st, "phone"))) {
                throw ApiError.fail("该手机号已是业务员");
            }
        }
    }

    /**
     * The user account of a phone: the existing one, else a new account without a password (the
     * salesman sets it through 忘记密码 with an SMS code before the first login).
     */
    private static int userOf(Store store, String phone, String name, String image) {
        for (JsonObject u : store.table("users")) {
            if (phone.equals(s(u, "account")) || phone.equals(s(u, "phone"))) {
                return i(u, "id");
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("account", phone);
        u.addProperty("password", "");
        u.addProperty("phone", phone);
        u.addProperty("nickname", name);
        u.addProperty("avatar", image);
        u.addProperty("level", 0);
        u.addProperty("vip", false);
        u.addProperty("vipIcon", "");
        u.addProperty("vipName", "");
        u.addProperty("openId", "");
        u.addProperty("state", 1);
        u.addProperty("ctime", Store.now());
        return i(store.insert("users", u), "id");
    }

    private static String invitationCode(Store store) {
        while (true) {
            String code = "N" + String.format("%06d", (int) (Math.random() * 1_000_000));
            if (store.first("stores", "insideInvitationCode", code) == null) {
                return code;
            }
        }
    }

    /** Adds a salesman (SalesManDetailData) under the login's agent, in its area. */
    private static Object add(Request req) {
        JsonObject agent = agent(req);
        Store store = req.store();
        JsonObject body = req.body();
        String name = checkFields(body);
        String phone = s(body, "phone").trim();
        checkPhoneFree(store, phone, 0);
        String image = req.server().relative(s(body, "image"));
        int isShow = i(body, "isShow") == 1 ? 1 : 0;
        int id = store.nextId("stores");
        JsonObject st = Store.pick(agent, "address", "detailedAddress", "latitude", "longitude", "jdProv", "jdProvId",
                "jdProvParentId", "jdCity", "jdCityId", "jdCityParentId", "jdArea", "jdAreaId", "jdAreaParentId");
        st.addProperty("id", id);
        st.addProperty("type", SALESMAN);
        st.addProperty("name", name);
        st.addProperty("shopowner", name);
        st.addProperty("phone", phone);
        st.addProperty("image", image);
        st.addProperty("email", "");
        st.addProperty("introduction", "");
        st.addProperty("dayTime", "");
        st.addProperty("proxyId", i(agent, "id"));
        st.addProperty("fgsId", i(agent, "fgsId"));
        st.addProperty("promoterId", 0);
        st.addProperty("userId", userOf(store, phone, name, image));
        st.addProperty("state", isShow);
        st.addProperty("frozenState", 0);
        st.addProperty("isPlatform", 0);
        st.addProperty("isSole", 0);
        st.addProperty("isTemporaryProxy", 0);
        st.addProperty("insideInvitationCode", invitationCode(store));
        String[][] codes = {{"shopCodeImg", "shop"}, {"invitationCodeImg", "invite"}, {"insideInvitationCodeImg", "inside"}};
        for (String[] code : codes) {
            String path = "/upload/qr_" + code[1] + "_" + id + ".png";
            store.putFile(path, MallRoutes.qrPng(MallRoutes.inviteLink(st, code[1]), 8));
            st.addProperty(code[0], path);
        }
        st.addProperty("balance", 0);
        st.addProperty("frozenMoney", 0);
        st.add("imageList", new JsonArray());
        st.addProperty("isShow", isShow);
        st.addProperty("ctime", Store.now());
        store.insert("stores", st);
        return null;
    }

    /** Changes a salesman of the login's agent; 离职 (isShow 0) can't be undone and ends his role. */
    private static Object change(Request req) {
        JsonObject body = req.body();
        JsonObject st = ownSalesMan(req, i(body, "id"));
        Store store = req.store();
        String name = checkFields(body);
        String phone = s(body, "phone").trim();
        int isShow = i(body, "isShow") == 1 ? 1 : 0;
        if (isShow == 1 && i(st, "isShow") != 1) {
            throw ApiError.fail("离职操作不可逆");
        }
        String image = req.server().relative(s(body, "image"));
        if (!phone.equals(s(st, "phone"))) {
            checkPhoneFree(store, phone, i(st, "id"));
            st.addProperty("phone", phone);
            st.addProperty("userId", userOf(store, phone, name, image));
        }
        st.addProperty("name", name);
        st.addProperty("shopowner", name);
        st.addProperty("image", image);
        st.addProperty("isShow", isShow);
        if (isShow == 0) {
            st.addProperty("state", 0);
        }
        return null;
    }

    /** The agent's commission rate for its salesmen: ProfitSettingData {jurisdictionShop} (%, as text). */
    private static Object profitSetting(Request req) {
        double rate = d(agent(req), "jurisdictionShop");
        JsonObject o = new JsonObject();
        o.addProperty("jurisdictionShop", rate == Math.rint(rate) ? String.valueOf((long) rate) : String.valueOf(rate));
        return o;
    }

    private static Object setProfitSetting(Request req) {
        JsonObject agent = agent(req);
        if (!req.has("jurisdictionShop")) {
            throw ApiError.fail("请输入分佣比例");
        }
        double rate = req.doubleParam("jurisdictionShop", -1);
        if (rate < 0) {
            throw ApiError.fail("分佣比例不能小于0");
        }
        if (rate > 100) {
            throw ApiError.fail("分佣比例不能超过100");
        }
        agent.addProperty("jurisdictionShop", rate);
        return null;
    }

    /** The shops a salesman of the login's agent (or the salesman himself) brought in, as ShopItem. */
    private static Object achievementList(Request req) {
        int id = req.intParam("id", 0);
        JsonObject st = req.session().storeId == id ? salesMan(req) : ownSalesMan(req, id);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : shopsOf(req.store(), st)) {
            out.add(HomeRoutes.shopItem(req, shop));
        }
        return MallServer.page(out, req);
    }

    // ---- the salesman's own screens ----

    /** SalesManCenterData of the login's salesman: shop counts per kind and profit sums per state. */
    private static Object salesManCenter(Request req) {
        JsonObject st = salesMan(req);
        if (req.has("storeId") && req.intParam("storeId", 0) != i(st, "id")) {
            throw ApiError.fail("无权查看该业务员数据");
        }
        Store store = req.store();
        int[] counts = shopCounts(store, st);
        double[] sums = new double[4];
        for (JsonObject shop : shopsOf(store, st)) {
            for (JsonObject p : profits(store, st, shop)) {
                sums[i(p, "currentState")] += d(p, "profit");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("jurisdictionShopQuantity", counts[OWN_AREA]);
        o.addProperty("notJurisdictionShopQuantityNotProxy", counts[NO_AGENT]);
        o.addProperty("notJurisdictionShopQuantityHavingProxy", counts[OTHER_AGENT]);
        o.addProperty("notSettlementMoney", Store.money(sums[PENDING]));
        o.addProperty("settlementMoney", Store.money(sums[SETTLED]));
        o.addProperty("frozenMoney", Store.money(sums[FROZEN]));
        return o;
    }

    /** The login's salesman's shops of one kind (type 1, 2 or 3) as ShopItem. */
    private static Object shopList(Request req) {
        JsonObject st = salesMan(req);
        int type = req.intParam("type", OWN_AREA);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : shopsOf(req.store(), st)) {
            if (kindOf(st, shop) == type) {
                out.add(HomeRoutes.shopItem(req, shop));
            }
        }
        return MallServer.page(out, req);
    }

    /** A shop the login's salesman brought in. */
    private static JsonObject ownShop(Request req, JsonObject salesMan) {
        JsonObject shop = req.store().find("stores", req.intParam("storeId", 0));
        if (shop == null || i(shop, "type") != SHOP || i(shop, "promoterId") != i(salesMan, "id")) {
            throw ApiError.fail("该门店不是您推广的门店");
        }
        return shop;
    }

    /** The salesman's commission rate (%): his agent's setting. */
    static double rateOf(Store store, JsonObject salesMan) {
        return d(store.find("stores", i(salesMan, "proxyId")), "jurisdictionShop");
    }

    /** The state of a profit on an order (PENDING, SETTLED, FROZEN). */
    static int stateOf(JsonObject order) {
        if (i(order, "refundStatus") != 0 || i(order, "exchangeGoodsId") != 0) {
            return FROZEN;
        }
        return i(order, "status") >= 2 ? SETTLED : PENDING;
    }

    /** AchieveMentProfitItem rows of a shop's paid restock orders, newest first, one per order line. */
    static List<JsonObject> profits(Store store, JsonObject salesMan, JsonObject shop) {
        double rate = rateOf(store, salesMan);
        List<JsonObject> orders = store.filter("orders", o -> i(o, "userType") == 2 && i(o, "buyStoreId") == i(shop, "id")
                && b(o, "paid") && !b(o, "cancelled"));
        orders.sort(Comparator.comparingInt((JsonObject o) -> i(o, "payTime")).thenComparingInt(o -> i(o, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders) {
            int state = stateOf(order);
            for (JsonElement e : Store.arr(order, "orderInfoList")) {
                JsonObject line = e.getAsJsonObject();
                double profit = Store.money(d(line, "price") * i(line, "cartNum") * rate / 100);
                JsonObject p = new JsonObject();
                p.addProperty("orderId", s(order, "orderId"));
                p.addProperty("orderTime", i(order, "payTime"));
                p.addProperty("orderTypeCode", i(order, "userType"));
                p.addProperty("productName", s(line, "storeName"));
                p.addProperty("quantity", String.valueOf(i(line, "cartNum")));
                p.addProperty("profitProportion", rate);
                p.addProperty("profit", profit);
                p.addProperty("actualProfit", state == SETTLED ? profit : 0);
                p.addProperty("currentState", state);
                out.add(p);
            }
        }
        return out;
    }

    /** The profits of one of the login's salesman's shops in one state (type 1, 2 or 3). */
    private static Object profitList(Request req) {
        JsonObject st = salesMan(req);
        JsonObject shop = ownShop(req, st);
        int type = req.intParam("type", PENDING);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : profits(req.store(), st, shop)) {
            if (i(p, "currentState") == type) {
                out.add(p);
            }
        }
        return MallServer.page(out, req);
    }

    /** AchieveMentProfitStatisticsData of one of the login's salesman's shops: the profit per state. */
    private static Object profitStatistics(Request req) {
        JsonObject st = salesMan(req);
        JsonObject shop = ownShop(req, st);
        double[] sums = new double[4];
        for (JsonObject p : profits(req.store(), st, shop)) {
            sums[i(p, "currentState")] += d(p, "profit");
        }
        JsonObject o = new JsonObject();
        o.addProperty("notSettlementMoney", Store.money(sums[PENDING]));
        o.addProperty("settlementMoney", Store.money(sums[SETTLED]));
        o.addProperty("frozenMoney", Store.money(sums[FROZEN]));
        return o;
    }

    // ---- subordinate stores ----

    /**
     * The stores under a store, as ShopItem: terminalType 2 the shops of an agent (proxyId), 1 the
     * agents of a provincial company (fgsId); storeName filters, nearest first. The login's own
     * store (proxyId, 0 = it) or one under it.
     */
    private static Object subordinateList(Request req) {
        Store store = req.store();
        JsonObject own = req.roleStore();
        int id = req.intParam("proxyId", 0);
        JsonObject parent = id == 0 ? own : store.find("stores", id);
        if (parent == null || (i(parent, "id") != i(own, "id") && i(parent, "fgsId") != i(own, "id"))) {
            throw ApiError.fail("无权查看该门店的下级");
        }
        int parentId = i(parent, "id");
        boolean shops = req.intParam("terminalType", 2) == 2;
        String name = req.param("storeName", "").trim();
        List<JsonObject> list = store.filter("stores", st -> i(st, "state") == 1
                && (shops ? i(st, "type") == SHOP && i(st, "proxyId") == parentId
                : i(st, "type") == AGENT && i(st, "fgsId") == parentId)
                && (name.isEmpty() || s(st, "name").contains(name)));
        if (req.has("latitude") && req.has("longitude")) {
            list.sort(Comparator.comparingDouble(st -> HomeRoutes.distance(req, st)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list) {
            out.add(HomeRoutes.shopItem(req, st));
        }
        return MallServer.page(out, req);
    }
}
