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

import static server.Store.b;
import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * Catalogue endpoints: home page, products (per shop stock), product detail and
 * recommendations, service shops (nearest first, name search) and shop detail, the region tree
 * and the payout area list, image upload, and the customer's benefit coupons.
 */
final class HomeRoutes {
    private static final String API = "/api-dev/front";
    /** Store type of a service shop (UserEnum.SHOP). */
    static final int SHOP = 1;

    private HomeRoutes() {
    }

    static void register(MallServer s) {
        s.get(API + "/index", HomeRoutes::index);
        s.get(API + "/products", HomeRoutes::products);
        s.get(API + "/product/detail/{id}", HomeRoutes::productDetail);
        s.get(API + "/product/recommend", HomeRoutes::recommend);
        s.get(API + "/store/list", HomeRoutes::shopList);
        s.get(API + "/store/detail/{id}", HomeRoutes::shopDetail);
        s.get(API + "/city/list", req -> areaTree(req.store(), 0, 3));
        s.get(API + "/store/finance/area/list", HomeRoutes::payoutAreas);
        s.post(API + "/upload/image", HomeRoutes::upload);
        s.get(API + "/coupon/buy/list", HomeRoutes::couponBuyList);
    }

    // ---- home ----

    /** HomeData: settings from "config", banner/menus/roll tables, hot products. */
    private static Object index(Request req) {
        Store store = req.store();
        JsonObject o = Store.pick(store.config(), "logoUrl", "consumerHotline", "telephoneServiceSwitch", "yzfUrl",
                "categoryPageConfig", "isShowCategory", "homePageSaleListStyle", "subscribe");
        o.add("bastBanner", null);
        o.add("banner", rows(store, "homeBanners", "id", "name", "pic", "url", "jump"));
        o.add("menus", rows(store, "homeMenus", "id", "name", "pic", "url", "jump", "show"));
        o.add("roll", rows(store, "homeRolls", "id", "info", "show", "url"));
        JsonArray hot = new JsonArray();
        for (JsonObject p : shown(store)) {
            if (b(p, "isHot")) {
                JsonObject h = new JsonObject();
                h.addProperty("id", i(p, "id"));
                h.addProperty("name", s(p, "storeName"));
                h.addProperty("pic", s(p, "image"));
                h.addProperty("info", s(p, "info"));
                h.addProperty("type", "product");
                hot.add(h);
            }
        }
        o.add("explosiveMoney", hot);
        return o;
    }

    private static JsonArray rows(Store store, String table, String... fields) {
        List<JsonObject> list = new ArrayList<>(store.table(table));
        list.sort(Comparator.comparingInt(r -> -i(r, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            out.add(Store.pick(r, fields));
        }
        return out;
    }

    // ---- products ----

    /** Products on sale (isShow), by sort (high first) then id. */
    static List<JsonObject> shown(Store store) {
        List<JsonObject> list = store.filter("products", p -> b(p, "isShow"));
        list.sort(Comparator.comparingInt((JsonObject p) -> -i(p, "sort")).thenComparingInt(p -> i(p, "id")));
        return list;
    }

    /** The stock row of a product at a store (table "storeStock"), or null. */
    static JsonObject stockRow(Store store, int storeId, int productId) {
        for (JsonObject r : store.where("storeStock", "storeId", storeId)) {
            if (i(r, "productId") == productId) {
                return r;
            }
        }
        return null;
    }

    /** ProductItem of a product; with a stock row, the stock is that store's sales stock. */
    static JsonObject productItem(JsonObject p, JsonObject stock) {
        JsonObject o = Store.pick(p, "id", "storeName", "image", "price", "otPrice", "sales", "ficti", "unitName",
                "activity", "flatPattern");
        o.addProperty("stock", stock == null ? i(p, "stock") : i(stock, "salesStock"));
        return o;
    }

    /** Product list; with storeId > 0 only the products that store stocks, with its stock. */
    private static Object products(Request req) {
        Store store = req.store();
        int storeId = req.intParam("storeId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : shown(store)) {
            if (storeId > 0) {
                JsonObject stock = stockRow(store, storeId, i(p, "id"));
                if (stock != null) {
                    out.add(productItem(p, stock));
                }
            } else {
                out.add(productItem(p, null));
            }
        }
        return MallServer.page(out, req);
    }

    /** GoodsData {productInfo, productAttr}; stock is the shop's when storeId names one that stocks it. */
    private static Object productDetail(Request req) {
        Store store = req.store();
        JsonObject p = store.find("products", req.intParam("id", 0));
        if (p == null || !b(p, "isShow")) {
            throw ApiError.fail("商品不存在或已下架");
        }
        int storeId = req.intParam("storeId", 0);
        JsonObject stock = storeId > 0 ? stockRow(store, storeId, i(p, "id")) : null;
        JsonObject info = Store.pick(p, "id", "image", "storeName", "content", "sliderImage", "price", "otPrice",
                "unit", "unitName", "sales", "ficti");
        info.addProperty("stock", stock == null ? (storeId > 0 ? 0 : i(p, "stock")) : i(stock, "salesStock"));
        JsonArray attrs = new JsonArray();
        for (JsonObject a : store.where("productAttrs", "productId", i(p, "id"))) {
            attrs.add(Store.pick(a, "id", "productId", "suk", "price", "stock"));
        }
        info.add("productAttr", attrs.deepCopy());
        JsonObject o = new JsonObject();
        o.add("productInfo", info);
        o.add("productAttr", attrs);
        return o;
    }

    /** Recommended products (isRecommend), best-selling first. */
    private static Object recommend(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : shown(req.store())) {
            if (b(p, "isRecommend")) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject p) -> -(i(p, "sales") + i(p, "ficti"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            out.add(productItem(p, null));
        }
        return MallServer.page(out, req);
    }

    // ---- shops ----

    /** Great-circle distance in kilometres, 2 decimals. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378.137;
        double a = Math.toRadians(lat1) - Math.toRadians(lat2);
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
        return Store.money(s * r);
    }

    /** Distance of a store from the request's latitude/longitude, or 0 when none were sent. */
    static double distance(Request req, JsonObject st) {
        if (!req.has("latitude") || !req.has("longitude")) {
            return 0;
        }
        return distanceKm(req.doubleParam("latitude", 0), req.doubleParam("longitude", 0), d(st, "latitude"), d(st, "longitude"));
    }

    /** ShopItem of a store (distance in km from the request's location). */
    static JsonObject shopItem(Request req, JsonObject st) {
        JsonObject o = Store.pick(st, "id", "image", "name", "phone", "detailedAddress", "dayTime", "latitude",
                "longitude", "type");
        o.addProperty("distance", distance(req, st));
        JsonArray images = new JsonArray();
        for (JsonElement e : Store.arr(st, "imageList")) {
            images.add(Store.pick(e.getAsJsonObject(), "resourceFlag", "url"));
        }
        o.add("imageList", images);
        return o;
    }

    /** Open service shops; storeName filters by name; with a location, nearest first. */
    private static Object shopList(Request req) {
        Store store = req.store();
        String name = req.param("storeName", "").trim();
        List<JsonObject> shops = store.filter("stores", st -> i(st, "type") == SHOP && i(st, "state") == 1
                && (name.isEmpty() || s(st, "name").contains(name)));
        if (req.has("latitude") && req.has("longitude")) {
            shops.sort(Comparator.comparingDouble(st -> distance(req, st)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : shops) {
            out.add(shopItem(req, st));
        }
        return MallServer.page(out, req);
    }

    /** ShopDetailData of any store, with its agent's and company's names and its distance. */
    private static Object shopDetail(Request req) {
        Store store = req.store();
        JsonObject st = store.get("stores", req.intParam("id", 0), "门店不存在");
        JsonObject o = Store.pick(st, "id", "name", "introduction", "phone", "address", "detailedAddress", "image",
                "latitude", "longitude", "dayTime", "type", "proxyId", "fgsId", "shopowner", "jdProv", "jdCity", "jdArea",
                "shopCodeImg", "invitationCodeImg", "insideInvitationCodeImg");
        JsonObject proxy = store.find("stores", i(st, "proxyId"));
        JsonObject fgs = store.find("stores", i(st, "fgsId"));
        o.addProperty("proxyName", proxy == null ? "" : s(proxy, "name"));
        o.addProperty("fgsName", fgs == null ? "" : s(fgs, "name"));
        o.addProperty("distance", distance(req, st));
        JsonArray images = new JsonArray();
        for (JsonElement e : Store.arr(st, "imageList")) {
            JsonObject img = Store.pick(e.getAsJsonObject(), "ctime", "id", "purpose", "resourceFlag", "resourceType", "sort", "url");
            img.addProperty("storeId", i(st, "id"));
            images.add(img);
        }
        o.add("imageList", images);
        return o;
    }

    // ---- areas ----

    /** AreaData tree {cityId, parentId, name, child} under parentId, depth levels deep. */
    static JsonArray areaTree(Store store, int parentId, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.where("areas", "parentId", parentId)) {
            JsonObject o = Store.pick(a, "cityId", "parentId", "name");
            o.add("child", depth > 1 ? areaTree(store, i(a, "cityId"), depth - 1) : new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** AreaItem list {value (code), title, cities} as JSON text: type 1 provinces > cities, else down to districts. */
    private static Object payoutAreas(Request req) {
        return areaItems(req.store(), 0, req.intParam("type", 1) == 1 ? 2 : 3).toString();
    }

    private static JsonArray areaItems(Store store, int parentId, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.where("areas", "parentId", parentId)) {
            JsonObject o = new JsonObject();
            o.addProperty("value", s(a, "code"));
            o.addProperty("title", s(a, "name"));
            if (depth > 1) {
                o.add("cities", areaItems(store, i(a, "cityId"), depth - 1));
            }
            out.add(o);
        }
        return out;
    }

    // ---- upload ----

    /**
     * Keeps the part named "multipart" and answers FileItem{url}; query model and pid are
     * recorded with it (table "files").
     */
    private static Object upload(Request req) {
        Request.Part part = req.part("multipart");
        if (part == null || part.data.length == 0) {
            throw ApiError.fail("请选择要上传的图片");
        }
        Store store = req.store();
        int id = store.nextId("files");
        String original = part.fileName == null || part.fileName.isEmpty() ? "image.png" : part.fileName;
        String safe = original.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + id + "-" + safe;
        store.putFile(path, part.data);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("url", path);
        row.addProperty("name", original);
        row.addProperty("size", part.data.length);
        row.addProperty("model", req.param("model", ""));
        row.addProperty("pid", req.intParam("pid", 0));
        Session session = req.sessionOrNull();
        row.addProperty("uid", session == null ? 0 : session.userId);
        row.addProperty("ctime", Store.now());
        store.insert("files", row);
        JsonObject o = new JsonObject();
        o.addProperty("url", path);
        return o;
    }

    // ---- benefit coupons ----

    /** The login's coupons in one state (type 3 待激活, 2 待兑换, 1 已兑换) as CouponBuyItem, newest first. */
    private static Object couponBuyList(Request req) {
        Store store = req.store();
        int uid = req.session().userId;
        int state = req.intParam("type", 3);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("coupons", "uid", uid)) {
            if (i(c, "state") != state) {
                continue;
            }
            JsonObject p = store.find("products", i(c, "productId"));
            JsonObject st = store.find("stores", i(c, "storeId"));
            JsonObject o = Store.pick(c, "couponCode", "couponQuantity", "price", "activationTime", "useTime");
            o.addProperty("productName", p == null ? "" : s(p, "storeName"));
            o.addProperty("productImg", p == null ? "" : s(p, "image"));
            o.addProperty("storeName", st == null ? "" : s(st, "name"));
            out.add(0, o);
        }
        return MallServer.page(out, req);
    }
}
