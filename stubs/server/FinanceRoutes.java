/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.b;
import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * A role store's money: its totals (balance, frozen, goods payments, profit), its income by
 * month, its balance payments, payout accounts, withdrawals and their records. Everything is
 * for the store of the role the login chose.
 *
 * <p>Income is a ledger (table "incomes") kept in step with the orders (see CartOrderRoutes) each
 * time a finance answer is made: for every paid, not cancelled order
 * <ul>
 * <li>type 1 货款: the store that ships it (orders.storeId) earns payPrice;</li>
 * <li>type 2 分润: for a customer order, the shop's agent (proxyId) earns config profitRate %;</li>
 * <li>type 1 区域收入: the provincial company of the business (fgsId of the selling shop for a
 * customer order, of the buying store for a purchase) earns config companyRate %;</li>
 * <li>type 2 分润: a salesman earns his profits on his shops' restock orders (SalesRoutes).</li>
 * </ul>
 * An entry is frozen (status 1) until the order is received (status 2 or 3), then settled
 * (status 2) and credited to stores.balance once. Rows: {storeId, type, source, orderRowId,
 * orderNo, title, money, status, credited, ctime (pay time), settleTime}. Other route classes may
 * add rows of their own (orderRowId 0): they are settled and credited the same way.
 *
 * <p>Payout accounts (table "cashAccounts"): {storeId, type 1 personal | 2 company, cardName,
 * cardNo, ... the form's fields}. Withdrawals (table "withdrawals"): {storeId, type, cardNo,
 * cardName, extractType, extractPrice (asked), fee, actualMoney, status 0 审核中 | 1 已提现 |
 * -1 未通过, mark, ctime}; the asked amount leaves stores.balance at once.
 */
final class FinanceRoutes {
    private static final String API = "/api-dev/front";
    static final int FROZEN = 1;
    static final int SETTLED = 2;

    private FinanceRoutes() {
    }

    static void register(MallServer s) {
        s.get(API + "/store/finance/count", FinanceRoutes::financeData);
        s.get(API + "/store/finance/List", FinanceRoutes::incomeList);
        s.get(API + "/store/finance/list/subtotal", FinanceRoutes::subTotal);
        s.get(API + "/recharge/bill/record", FinanceRoutes::billList);
        s.get(API + "/extract/rate", req -> rate(req.store()));
        s.post(API + "/extract/cash", FinanceRoutes::extractCash);
        s.get(API + "/extract/record", FinanceRoutes::extractList);
        s.get(API + "/business/manager/extract/record", FinanceRoutes::extractRecords);
        s.post(API + "/store/finance/personal/account", FinanceRoutes::bindPersonal);
        s.post(API + "/store/finance/company/account/first", FinanceRoutes::bindCompany);
        s.post(API + "/store/finance/account/delete", FinanceRoutes::deleteAccounts);
        s.get(API + "/store/finance/personal/account/info", req -> account(req, 1));
        s.get(API + "/store/finance/company/account/info", req -> account(req, 2));
    }

    // ---- the income ledger ----

    /** The store that sells (ships) an order. */
    static int sellerOf(JsonObject order) {
        return i(order, "storeId");
    }

    private static int rate(Store store, String key, int def) {
        JsonObject config = store.config();
        return config.has(key) ? i(config, key) : def;
    }

    /** The withdrawal fee in whole percent (config extractRate). */
    static int rate(Store store) {
        return rate(store, "extractRate", 5);
    }

    /** Brings the ledger in step with the orders, then settles and credits what is due. */
    static void sync(Store store) {
        int profitRate = rate(store, "profitRate", 10);
        int companyRate = rate(store, "companyRate", 2);
        for (JsonObject order : store.table("orders")) {
            boolean earns = b(order, "paid") && !b(order, "cancelled");
            int orderRowId = i(order, "id");
            if (!earns) {
                // A cancelled order takes back what was not yet settled.
                store.removeIf("incomes", e -> i(e, "orderRowId") == orderRowId && !b(e, "credited"));
                continue;
            }
            double price = d(order, "payPrice");
            boolean customer = i(order, "userType") != 2;
            JsonObject seller = store.find("stores", sellerOf(order));
            entry(store, order, "goods", sellerOf(order), 1, customer ? "客户订单货款" : "门店进货货款", price);
            if (customer && seller != null && i(seller, "proxyId") > 0) {
                entry(store, order, "profit", i(seller, "proxyId"), 2, "门店销售分润", price * profitRate / 100);
            }
            JsonObject area = customer ? seller : store.find("stores", i(order, "buyStoreId"));
            if (area != null && i(area, "fgsId") > 0) {
                entry(store, order, "company", i(area, "fgsId"), 1, "区域业务收入", price * companyRate / 100);
            }
            if (i(order, "status") >= 2) {
                for (JsonObject e : store.where("incomes", "orderRowId", orderRowId)) {
                    if (i(e, "status") == FROZEN && !"salesman".equals(s(e, "source"))) {
                        e.addProperty("status", SETTLED);
                    }
                }
            }
        }
        salesmanProfits(store);
        for (JsonObject e : store.filter("incomes", e -> i(e, "status") == SETTLED && !b(e, "credited"))) {
            JsonObject st = store.find("stores", i(e, "storeId"));
            if (st != null) {
                st.addProperty("balance", Store.money(d(st, "balance") + d(e, "money")));
            }
            e.addProperty("credited", true);
            e.addProperty("settleTime", Store.now());
        }
    }

    /**
     * A salesman's profits on his shops' restock orders (SalesRoutes.profits), one entry per
     * order: settled when SalesRoutes calls them 已结算.
     */
    private static void salesmanProfits(Store store) {
        for (JsonObject salesMan : store.where("stores", "type", SalesRoutes.SALESMAN)) {
            for (JsonObject shop : SalesRoutes.shopsOf(store, salesMan)) {
                Map<String, double[]> byOrder = new LinkedHashMap<>();
                for (JsonObject p : SalesRoutes.profits(store, salesMan, shop)) {
                    double[] sum = byOrder.computeIfAbsent(s(p, "orderId"), k -> new double[2]);
                    sum[0] += d(p, "profit");
                    sum[1] = i(p, "currentState") == SalesRoutes.SETTLED ? 1 : 0;
                }
                for (Map.Entry<String, double[]> m : byOrder.entrySet()) {
                    JsonObject order = store.first("orders", "orderId", m.getKey());
                    entry(store, order, "salesman", i(salesMan, "id"), 2, "推广门店进货分润", m.getValue()[0]);
                    if (m.getValue()[1] == 1) {
                        for (JsonObject e : store.where("incomes", "orderRowId", i(order, "id"))) {
                            if ("salesman".equals(s(e, "source")) && i(e, "status") == FROZEN) {
                                e.addProperty("status", SETTLED);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void entry(Store store, JsonObject order, String source, int storeId, int type, String title, double money) {
        if (Store.money(money) <= 0) {
            return;
        }
        int orderRowId = i(order, "id");
        for (JsonObject e : store.where("incomes", "orderRowId", orderRowId)) {
            if (source.equals(s(e, "source")) && i(e, "storeId") == storeId) {
                return;
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("storeId", storeId);
        e.addProperty("type", type);
        e.addProperty("source", source);
        e.addProperty("orderRowId", orderRowId);
        e.addProperty("orderNo", s(order, "orderId"));
        e.addProperty("title", title);
        e.addProperty("money", Store.money(money));
        e.addProperty("status", FROZEN);
        e.addProperty("credited", false);
        int paidAt = i(order, "payTime");
        e.addProperty("ctime", paidAt > 0 ? paidAt : i(order, "ctime"));
        e.addProperty("settleTime", 0);
        store.insert("incomes", e);
    }

    /** The role store, with the ledger brought in step first. */
    private static JsonObject roleStore(Request req) {
        JsonObject st = req.roleStore();
        sync(req.store());
        return st;
    }

    private static String time(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }

    private static String month(int seconds) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(seconds * 1000L));
    }

    // ---- totals and income ----

    /** FinanceData {balance, frozenMoney, goodsMoney, profit} (OrderApi.balance reads balance). */
    private static Object financeData(Request req) {
        JsonObject st = roleStore(req);
        double frozen = 0;
        double goods = 0;
        double profit = 0;
        for (JsonObject e : req.store().where("incomes", "storeId", i(st, "id"))) {
            if (i(e, "status") == FROZEN) {
                frozen += d(e, "money");
            }
            if (i(e, "type") == 1) {
                goods += d(e, "money");
            } else {
                profit += d(e, "money");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("balance", Store.money(d(st, "balance")));
        o.addProperty("frozenMoney", Store.money(frozen));
        o.addProperty("goodsMoney", Store.money(goods));
        o.addProperty("profit", Store.money(profit));
        return o;
    }

    /** The role store's ledger entries of a type in the month "date" (yyyy-MM; empty: all), newest first. */
    private static List<JsonObject> entries(Request req, JsonObject st) {
        int type = req.intParam("type", 1);
        String date = req.param("date", "").trim();
        List<JsonObject> out = req.store().filter("incomes", e -> i(e, "storeId") == i(st, "id")
                && i(e, "type") == type && (date.isEmpty() || date.equals(month(i(e, "ctime")))));
        out.sort(Comparator.comparingInt((JsonObject e) -> -i(e, "ctime")));
        return out;
    }

    /** InComeItem {title, orderNo, money, createTime} of one status (1 frozen, 2 settled). */
    private static Object incomeList(Request req) {
        JsonObject st = roleStore(req);
        int status = req.intParam("status", SETTLED);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : entries(req, st)) {
            if (i(e, "status") == status) {
                JsonObject o = Store.pick(e, "title", "orderNo", "money");
                o.addProperty("createTime", time(i(e, "ctime")));
                out.add(o);
            }
        }
        return MallServer.page(out, req);
    }

    /** InComeSubTotalData {frozenMoney, notSettlementMoney, settlementMoney} of the month and type. */
    private static Object subTotal(Request req) {
        JsonObject st = roleStore(req);
        double frozen = 0;
        double settled = 0;
        for (JsonObject e : entries(req, st)) {
            if (i(e, "status") == FROZEN) {
                frozen += d(e, "money");
            } else {
                settled += d(e, "money");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("frozenMoney", Store.money(frozen));
        o.addProperty("notSettlementMoney", Store.money(frozen));
        o.addProperty("settlementMoney", Store.money(settled));
        return o;
    }

    /** Rows grouped by month, newest month first: BillItem {date, list}; the months are paged. */
    private static Object byMonth(Request req, List<JsonObject> rows, String timeField) {
        rows.sort(Comparator.comparingInt((JsonObject r) -> -i(r, "ctime")));
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject bean = r.deepCopy();
            int ctime = i(bean, "ctime");
            bean.remove("ctime");
            bean.addProperty(timeField, time(ctime));
            months.computeIfAbsent(month(ctime), k -> new JsonArray()).add(bean);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("date", m.getKey());
            item.add("list", m.getValue());
            items.add(item);
        }
        return MallServer.page(items, req);
    }

    /** The role store's balance payments (type=expenditure): BillBean {title, number, mark, add_time}. */
    private static Object billList(Request req) {
        JsonObject st = roleStore(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.store().where("balanceRecords", "storeId", i(st, "id"))) {
            if (d(r, "amount") >= 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", "pay".equals(s(r, "type")) ? "余额支付订单" : "余额支出");
            o.addProperty("type", s(r, "type"));
            o.addProperty("number", Store.money(-d(r, "amount")));
            o.addProperty("mark", s(r, "orderNo") == null ? "" : "订单号：" + s(r, "orderNo"));
            o.addProperty("ctime", i(r, "ctime"));
            rows.add(o);
        }
        return byMonth(req, rows, "add_time");
    }

    // ---- withdrawals ----

    /** The role store's withdrawal rows, newest first. */
    private static List<JsonObject> withdrawals(Request req, JsonObject st) {
        List<JsonObject> rows = req.store().where("withdrawals", "storeId", i(st, "id"));
        rows.sort(Comparator.comparingInt((JsonObject r) -> -i(r, "ctime")));
        return rows;
    }

    /**
     * ExtractCashRequest {cardum (card no.), extractType, money, name, type 1 personal | 2
     * company}: to the store's bound account of that type; the amount leaves the balance.
     */
    private static Object extractCash(Request req) {
        JsonObject st = roleStore(req);
        Store store = req.store();
        double money = Store.money(req.doubleParam("money", 0));
        int type = req.intParam("type", 1);
        if (money <= 0) {
            throw ApiError.fail("请输入提现金额");
        }
        JsonObject account = accountRow(store, i(st, "id"), type);
        if (account == null) {
            throw ApiError.fail("请先绑定提现账户");
        }
        if (!s(account, "cardNo").equals(req.param("cardum", ""))) {
            throw ApiError.fail("提现账户与绑定账户不符");
        }
        if (money > d(st, "balance")) {
            throw ApiError.fail("余额不足");
        }
        double fee = Store.money(money * rate(store) / 100);
        st.addProperty("balance", Store.money(d(st, "balance") - money));
        JsonObject w = new JsonObject();
        w.addProperty("storeId", i(st, "id"));
        w.addProperty("type", type);
        w.addProperty("cardNo", s(account, "cardNo"));
        w.addProperty("cardName", s(account, "cardName"));
        w.addProperty("extractType", req.param("extractType", ""));
        w.addProperty("extractPrice", money);
        w.addProperty("fee", fee);
        w.addProperty("actualMoney", Store.money(money - fee));
        w.addProperty("status", 0);
        w.addProperty("mark", "");
        w.addProperty("ctime", Store.now());
        store.insert("withdrawals", w);
        return null;
    }

    /** Withdrawals by month (BillListFragment): BillBean {extractPrice, createTime, mark, status}. */
    private static Object extractList(Request req) {
        JsonObject st = roleStore(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : withdrawals(req, st)) {
            rows.add(Store.pick(w, "extractPrice", "mark", "status", "ctime"));
        }
        return byMonth(req, rows, "createTime");
    }

    /** Withdrawal records (salesman): CashOutRecordItem {actualMoney, extractPrice, createTime, mark, status}. */
    private static Object extractRecords(Request req) {
        JsonObject st = roleStore(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : withdrawals(req, st)) {
            JsonObject o = Store.pick(w, "actualMoney", "extractPrice", "mark", "status");
            o.addProperty("createTime", time(i(w, "ctime")));
            out.add(o);
        }
        return MallServer.page(out, req);
    }

    // ---- payout accounts ----

    private static JsonObject accountRow(Store store, int storeId, int type) {
        for (JsonObject a : store.where("cashAccounts", "storeId", storeId)) {
            if (i(a, "type") == type) {
                return a;
            }
        }
        return null;
    }

    /** CashAccountData {cardName, cardNo} of the role store's account of a type, or null. */
    private static Object account(Request req, int type) {
        JsonObject st = req.roleStore();
        JsonObject a = accountRow(req.store(), i(st, "id"), type);
        return a == null ? null : Store.pick(a, "cardName", "cardNo");
    }

    private static String required(Request req, String field, String message) {
        String v = req.param(field, "").trim();
        if (v.isEmpty()) {
            throw ApiError.fail(message);
        }
        return v;
    }

    private static void checkCardNo(String cardNo) {
        if (!cardNo.matches("\\d{12,19}")) {
            throw ApiError.fail("银行卡号格式不正确");
        }
    }

    private static void checkIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw ApiError.fail("身份证号格式不正确");
        }
    }

    private static JsonObject newAccount(Request req, JsonObject st, int type) {
        if (accountRow(req.store(), i(st, "id"), type) != null) {
            throw ApiError.fail("已绑定提现账户，请先更换账户");
        }
        JsonObject a = new JsonObject();
        a.addProperty("storeId", i(st, "id"));
        a.addProperty("type", type);
        a.addProperty("ctime", Store.now());
        return a;
    }

    /** PersonalCashOutRequest {cardName, idcard, phone, cardNo, userId, bankAcctType}: binds a personal account. */
    private static Object bindPersonal(Request req) {
        JsonObject st = req.roleStore();
        String cardName = required(req, "cardName", "请输入开户人姓名");
        String idcard = required(req, "idcard", "请输入开户人证件号");
        String cardNo = required(req, "cardNo", "请输入银行卡号");
        checkIdCard(idcard);
        checkCardNo(cardNo);
        JsonObject a = newAccount(req, st, 1);
        a.addProperty("cardName", cardName);
        a.addProperty("cardNo", cardNo);
        a.addProperty("idcard", idcard);
        a.addProperty("phone", req.param("phone", "").trim());
        a.addProperty("bankAcctType", req.intParam("bankAcctType", 2));
        req.store().insert("cashAccounts", a);
        return null;
    }

    /**
     * CompanyCashOutRequest: binds a company account; its imageList holds the licence (resourceFlag
     * 1) and the legal person's ID front (4) and back (5).
     */
    private static Object bindCompany(Request req) {
        JsonObject st = req.roleStore();
        String companyName = required(req, "companyName", "请输入企业名称");
        required(req, "socialCreditCode", "请输入统一社会信用码");
        String cardNo = required(req, "cardNo", "请输入银行卡号");
        String cardName = required(req, "cardName", "请输入开户人姓名");
        required(req, "legalPerson", "请输入法人姓名");
        checkIdCard(required(req, "legalCertId", "请输入法人身份证号"));
        required(req, "legalMp", "请输入法人手机号");
        checkCardNo(cardNo);
        JsonArray images = new JsonArray();
        boolean license = false;
        for (com.google.gson.JsonElement e : Store.arr(req.body(), "imageList")) {
            JsonObject img = e.getAsJsonObject();
            String url = req.server().relative(s(img, "url"));
            if (url == null || url.isEmpty()) {
                continue;
            }
            license |= i(img, "resourceFlag") == 1;
            JsonObject o = Store.pick(img, "resourceFlag", "resourceType", "purpose", "sort");
            o.addProperty("url", url);
            images.add(o);
        }
        if (!license) {
            throw ApiError.fail("请上传营业执照");
        }
        JsonObject a = newAccount(req, st, 2);
        for (String f : new String[]{"address", "areaCode", "areaName", "provCode", "businessScope", "socialCreditCode",
                "socialCreditCodeExpires", "legalPerson", "legalCertId", "legalCertIdExpires", "legalMp"}) {
            a.addProperty(f, req.param(f, ""));
        }
        a.addProperty("companyName", companyName);
        a.addProperty("cardName", cardName);
        a.addProperty("cardNo", cardNo);
        a.add("imageList", images);
        req.store().insert("cashAccounts", a);
        return null;
    }

    /** Unbinds the role store's payout account of a type (1 personal, 2 company). */
    private static Object deleteAccounts(Request req) {
        JsonObject st = req.roleStore();
        int type = req.intParam("type", 0);
        if (req.store().removeIf("cashAccounts", a -> i(a, "storeId") == i(st, "id") && i(a, "type") == type) == 0) {
            throw ApiError.fail("暂无绑定的提现账户");
        }
        return null;
    }
}
