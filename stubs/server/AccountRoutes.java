/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static server.Store.b;
import static server.Store.i;
import static server.Store.s;

/**
 * Account endpoints: SMS codes, login and role login, the current user, profile edit, logout and
 * account removal, registration and password reset, WeChat login with its OAuth stand-in
 * (WeChat's sns/* API answering any code), shop and agent applications, the store profile the
 * applicant edits, addresses, and articles.
 */
final class AccountRoutes {
    private static final String API = "/api-dev/front";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** Store types that are roles a user can log in as (UserEnum). */
    private static final int[] ROLE_TYPES = {1, 2, 3, 5};

    private AccountRoutes() {
    }

    static void register(MallServer s) {
        s.post(API + "/sendCode", AccountRoutes::sendCode);
        s.post(API + "/login", AccountRoutes::login);
        s.post(API + "/system/user/login", AccountRoutes::login);
        s.get(API + "/user", AccountRoutes::user);
        s.post(API + "/system/user/role/list", AccountRoutes::roleList);
        s.post(API + "/system/user/login/type", AccountRoutes::setLoginType);
        s.get(API + "/logout", req -> {
            req.server().logout(req.token());
            return null;
        });
        s.post(API + "/ios/logout", AccountRoutes::logOff);
        s.post(API + "/user/edit", AccountRoutes::userEdit);
        s.post(API + "/login/mobile", AccountRoutes::registerByPhone);
        s.post(API + "/register/reset", AccountRoutes::resetPassword);
        s.post(API + "/system/user/change/pwd", AccountRoutes::changePassword);
        s.post(API + "/wechat/authorize/app/login", AccountRoutes::wxAuthLogin);
        s.post(API + "/wechat/register/binding/phone", AccountRoutes::bindPhone);
        s.get("/sns/oauth2/access_token", AccountRoutes::wxAccessToken);
        s.get("/sns/userinfo", AccountRoutes::wxUserInfo);

        s.post(API + "/store/apply", AccountRoutes::applyShop);
        s.get(API + "/store/apply/record", AccountRoutes::applyRecord);
        s.post(API + "/proxy/apply", AccountRoutes::applyAgent);
        s.post(API + "/store/info/{storeId}", AccountRoutes::storeInfo);
        s.post(API + "/store/update/terminal/info", AccountRoutes::updateStoreInfo);

        s.get(API + "/address/list", req -> MallServer.page(addresses(req), req));
        s.get(API + "/address/detail/{id}", req -> addressItem(ownAddress(req, req.intParam("id", 0))));
        s.get(API + "/address/default", AccountRoutes::defaultAddress);
        s.post(API + "/address/edit", AccountRoutes::editAddress);
        s.post(API + "/address/default/set", AccountRoutes::setDefaultAddress);
        s.post(API + "/address/del", AccountRoutes::deleteAddress);

        s.get(API + "/article/category/list", req -> MallServer.page(req.store().table("articleCategories"), req));
        s.get(API + "/article/list/{cid}", AccountRoutes::articleList);
        s.get(API + "/article/info", req -> req.store().get("articles", req.intParam("id", 0), "文章不存在"));
        s.get("/api/article/{id}", AccountRoutes::articlePage);
    }

    // ---- users ----

    /** A user by account name or phone, not removed. */
    static JsonObject userByAccount(Store store, String account) {
        if (account == null || account.trim().isEmpty()) {
            return null;
        }
        for (JsonObject u : store.table("users")) {
            if (i(u, "state") != 0 && (account.equals(s(u, "account")) || account.equals(s(u, "phone")))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose account/phone and password match; else fails "账号或密码错误". */
    private static JsonObject checkPassword(Store store, String account, String password) {
        if (account == null || account.trim().isEmpty()) {
            throw ApiError.fail("请输入账号！");
        }
        if (password == null || password.isEmpty()) {
            throw ApiError.fail("请输入密码！");
        }
        JsonObject u = userByAccount(store, account.trim());
        if (u == null || s(u, "password") == null || !password.equals(s(u, "password"))) {
            throw ApiError.fail("账号或密码错误");
        }
        return u;
    }

    /** UserData {avatar, level, nickname, phone, type, vip, vipIcon, vipName, storeId}. */
    static JsonObject userData(JsonObject u, int type, int storeId) {
        JsonObject o = Store.pick(u, "avatar", "level", "nickname", "phone", "vip", "vipIcon", "vipName");
        o.addProperty("type", type);
        o.addProperty("storeId", storeId);
        return o;
    }

    /**
     * The current user: once a role is chosen, the store account with the role's type and store;
     * otherwise the customer (type 0).
     */
    private static Object user(Request req) {
        Session session = req.session();
        if (session.roleType != 0) {
            JsonObject mall = req.store().find("users", session.mallUserId);
            if (mall != null && i(mall, "state") != 0) {
                return userData(mall, session.roleType, session.storeId);
            }
        }
        return userData(req.user(), 0, 0);
    }

    /** LoginData {token, nikeName, phone, uid}. */
    private static JsonObject loginData(Session session, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("token", session.token);
        o.addProperty("nikeName", s(u, "nickname"));
        o.addProperty("phone", s(u, "phone"));
        o.addProperty("uid", i(u, "id"));
        return o;
    }

    private static String phone(Request req, String name) {
        String phone = req.param(name);
        if (phone == null || phone.trim().isEmpty()) {
            throw ApiError.fail("请填写手机号");
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            throw ApiError.fail("手机号格式不正确");
        }
        return phone.trim();
    }

    private static JsonObject newUser(Store store, String phone, String password, String nickname, String avatar) {
        JsonObject u = new JsonObject();
        u.addProperty("account", phone);
        u.addProperty("password", password);
        u.addProperty("phone", phone);
        u.addProperty("nickname", nickname != null && !nickname.isEmpty() ? nickname : "用户" + phone.substring(phone.length() - 4));
        u.addProperty("avatar", avatar != null && !avatar.isEmpty() ? avatar : "/img/avatar_default.png");
        u.addProperty("level", 0);
        u.addProperty("vip", false);
        u.addProperty("vipIcon", "");
        u.addProperty("vipName", "");
        u.addProperty("state", 1);
        u.addProperty("ctime", Store.now());
        return store.insert("users", u);
    }

    private static Object sendCode(Request req) {
        String phone = phone(req, "phone");
        String code = req.store().newCode(phone);
        System.out.println("[mall-server] SMS code for " + phone + ": " + code);
        return null;
    }

    private static Object login(Request req) {
        JsonObject u = checkPassword(req.store(), req.param("account"), req.param("password"));
        return loginData(req.server().login(i(u, "id")), u);
    }

    /**
     * The roles (stores of type shop, agent, provincial company, salesman) of the account. The
     * store account is attached to the request's login (the customer stays logged in; a role
     * chosen before is dropped); without a login a new one is opened for the account and its
     * token handed out in the Authori-zation answer header (the app's RetrofitClient keeps it).
     */
    private static Object roleList(Request req) {
        Store store = req.store();
        JsonObject u = checkPassword(store, req.param("account"), req.param("password"));
        List<JsonObject> roles = new ArrayList<>();
        for (JsonObject st : store.where("stores", "userId", i(u, "id"))) {
            if (isRoleType(i(st, "type")) && i(st, "state") == 1) {
                roles.add(roleItem(st));
            }
        }
        if (roles.isEmpty()) {
            throw ApiError.fail("该账号暂无门店或代理身份");
        }
        Session session = req.sessionOrNull();
        if (session == null) {
            session = req.server().login(i(u, "id"));
            req.setResponseHeader(MallServer.TOKEN_HEADER, session.token);
        }
        session.mallUserId = i(u, "id");
        session.roleType = 0;
        session.storeId = 0;
        return MallServer.page(roles, 1, Math.max(roles.size(), 1));
    }

    private static boolean isRoleType(int type) {
        for (int t : ROLE_TYPES) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** RoleItem of a store: id is the store's id. */
    private static JsonObject roleItem(JsonObject st) {
        JsonObject o = Store.pick(st, "id", "type", "name", "image", "phone", "userId", "proxyId", "fgsId",
                "promoterId", "state", "frozenState", "isPlatform", "isSole", "isTemporaryProxy", "insideInvitationCode");
        return o;
    }

    /** Ties the chosen role (RoleItem, by its store id) to the request's login. */
    private static Object setLoginType(Request req) {
        Session session = req.session();
        int id = req.intParam("id", 0);
        JsonObject st = req.store().find("stores", id);
        if (st == null || session.mallUserId == 0 || i(st, "userId") != session.mallUserId || !isRoleType(i(st, "type"))) {
            throw ApiError.fail("无权使用该身份登录");
        }
        if (i(st, "state") != 1) {
            throw ApiError.fail("该身份已停用");
        }
        session.roleType = i(st, "type");
        session.storeId = id;
        return null;
    }

    /** Removes the account (注销): it can no longer log in, and all its logins end. */
    private static Object logOff(Request req) {
        JsonObject u = req.user();
        u.addProperty("state", 0);
        req.server().logoutAll(i(u, "id"));
        return null;
    }

    private static Object userEdit(Request req) {
        JsonObject u = req.user();
        String nickname = req.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            throw ApiError.fail("用户姓名不能为空");
        }
        u.addProperty("nickname", nickname.trim());
        String avatar = req.param("avatarUrl");
        if (avatar != null && !avatar.trim().isEmpty()) {
            u.addProperty("avatar", req.server().relative(avatar));
        }
        return null;
    }

    /** Registration with phone, code and password (the app then logs in by password). */
    private static Object registerByPhone(Request req) {
        Store store = req.store();
        String phone = phone(req, "phone");
        String pwd = req.param("pwd");
        if (pwd == null || pwd.isEmpty()) {
            throw ApiError.fail("请填写密码");
        }
        if (!pwd.equals(req.param("confirmPwd"))) {
            throw ApiError.fail("两次输入的密码不一致");
        }
        if (userByAccount(store, phone) != null) {
            throw ApiError.fail("该手机号已注册，请直接登录");
        }
        store.useCode(phone, req.param("captcha"));
        JsonObject u = newUser(store, phone, pwd, null, null);
        return loginData(req.server().login(i(u, "id")), u);
    }

    /** Customer password reset: {account (phone), captcha, password}. */
    private static Object resetPassword(Request req) {
        Store store = req.store();
        String phone = phone(req, "account");
        String password = req.param("password");
        if (password == null || password.isEmpty()) {
            throw ApiError.fail("请填写新密码");
        }
        JsonObject u = userByAccount(store, phone);
        if (u == null) {
            throw ApiError.fail("该手机号未注册");
        }
        store.useCode(phone, req.param("captcha"));
        u.addProperty("password", password);
        return null;
    }

    /** Store-account password reset (form fields code, newPwd, phone, confirmPwd). */
    private static Object changePassword(Request req) {
        Store store = req.store();
        String phone = phone(req, "phone");
        String password = req.param("newPwd");
        if (password == null || password.isEmpty()) {
            throw ApiError.fail("请填写新密码");
        }
        if (!password.equals(req.param("confirmPwd"))) {
            throw ApiError.fail("两次输入的密码不一致");
        }
        JsonObject u = userByAccount(store, phone);
        if (u == null) {
            throw ApiError.fail("该手机号未注册");
        }
        store.useCode(phone, req.param("code"));
        u.addProperty("password", password);
        return null;
    }

    // ---- WeChat ----

    /**
     * App login with a WeChat identity: a bound openId logs in ({type:"login", token, uid});
     * an unknown one gets a key for binding a phone ({type:"register", key}).
     */
    private static Object wxAuthLogin(Request req) {
        Store store = req.store();
        String openId = req.param("openId");
        if (openId == null || openId.isEmpty()) {
            throw ApiError.fail("微信授权失败");
        }
        JsonObject result = new JsonObject();
        JsonObject u = null;
        for (JsonObject x : store.where("users", "openId", openId)) {
            if (i(x, "state") != 0) {
                u = x;
            }
        }
        if (u != null) {
            Session session = req.server().login(i(u, "id"));
            result.addProperty("type", "login");
            result.addProperty("key", "");
            result.addProperty("token", session.token);
            result.addProperty("uid", i(u, "id"));
            return result;
        }
        JsonObject pending = new JsonObject();
        pending.addProperty("key", Store.randomHex(12));
        pending.addProperty("openId", openId);
        pending.addProperty("nickName", req.param("nickName"));
        pending.addProperty("avatarUrl", req.param("avatarUrl"));
        pending.addProperty("gender", req.param("gender"));
        pending.addProperty("ctime", Store.now());
        store.insert("wxPending", pending);
        result.addProperty("type", "register");
        result.addProperty("key", s(pending, "key"));
        result.addProperty("token", "");
        result.addProperty("uid", 0);
        return result;
    }

    /** Binds a phone to a pending WeChat identity (creating the user if the phone is new). */
    private static Object bindPhone(Request req) {
        Store store = req.store();
        String phone = phone(req, "phone");
        JsonObject pending = store.first("wxPending", "key", req.param("key", ""));
        if (pending == null || !s(pending, "openId").equals(req.param("openId"))) {
            throw ApiError.fail("微信授权已失效，请重新登录");
        }
        JsonObject u = userByAccount(store, phone);
        if (u != null && s(u, "openId") != null && !s(u, "openId").isEmpty()) {
            throw ApiError.fail("该手机号已绑定其他微信");
        }
        store.useCode(phone, req.param("captcha"));
        if (u == null) {
            u = newUser(store, phone, null, s(pending, "nickName"), req.server().relative(s(pending, "avatarUrl")));
        }
        u.addProperty("openId", s(pending, "openId"));
        store.delete("wxPending", i(pending, "id"));
        return loginData(req.server().login(i(u, "id")), u);
    }

    /** WeChat stand-in: sns/oauth2/access_token; the openid follows from the code. */
    private static Object wxAccessToken(Request req) {
        JsonObject o = new JsonObject();
        // Only the code and grant_type are checked. The appid and secret, which WeChat's
        // sns/oauth2/access_token requires and verifies, are never read here. Any non-empty code
        // is accepted, whereas WeChat rejects codes that are unknown, expired or already used.
        String code = req.param("code");
        if (code == null || code.isEmpty()) {
            o.addProperty("errcode", 41008);
            o.addProperty("errmsg", "missing code");
            return req.server().rawJson(o);
        }
        if (!"authorization_code".equals(req.param("grant_type"))) {
            o.addProperty("errcode", 40002);
            o.addProperty("errmsg", "invalid grant_type");
            return req.server().rawJson(o);
        }
        // The openid is an "o" followed by the first 27 hex digits of the code's SHA-1. The same
        // code can therefore be exchanged again and always yields the same identity. At WeChat a
        // code works only once, and the openid depends on the user and the app, not on the code.
        String openId = "o" + sha1(code).substring(0, 27);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", Store.randomHex(20));
        token.addProperty("openid", openId);
        token.addProperty("ctime", Store.now());
        req.store().insert("wxTokens", token);
        o.addProperty("access_token", s(token, "access_token"));
        o.addProperty("expires_in", 7200);
        // The refresh_token is random and never stored, and register adds no
        // sns/oauth2/refresh_token route. Unlike at WeChat, it cannot renew the access token.
        o.addProperty("refresh_token", Store.randomHex(20));
        o.addProperty("openid", openId);
        // The scope is always reported as snsapi_userinfo, while WeChat reports the scope the user
        // actually authorized.
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + sha1("union" + code).substring(0, 27));
        return req.server().rawJson(o);
    }

    /** WeChat stand-in: sns/userinfo for a token it handed out. */
    private static Object wxUserInfo(Request req) {
        // Tokens are looked up without checking their ctime, so they stay valid forever here even
        // though expires_in says 7200 seconds. WeChat's userinfo rejects an expired access token.
        JsonObject token = req.store().first("wxTokens", "access_token", req.param("access_token", ""));
        JsonObject o = new JsonObject();
        if (token == null || !s(token, "openid").equals(req.param("openid"))) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            return req.server().rawJson(o);
        }
        String openId = s(token, "openid");
        o.addProperty("openid", openId);
        // The nickname and headimgurl are built from the last digits of the openid, and headimgurl
        // is a relative path. WeChat instead gives the nickname the user set and an absolute image
        // URL.
        o.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
        o.addProperty("sex", 1);
        o.addProperty("province", "广东");
        o.addProperty("city", "深圳");
        o.addProperty("country", "中国");
        o.addProperty("headimgurl", "/img/wx_" + openId.substring(openId.length() - 6) + ".png");
        o.add("privilege", new JsonArray());
        return req.server().rawJson(o);
    }

    private static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- applications and store profile ----

    private static String required(Request req, String name, String message) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw ApiError.fail(message);
        }
        return v.trim();
    }

    /** A shop application (RegisterRequest), kept in "storeApplies" with state 0 = waiting for review. */
    private static Object applyShop(Request req) {
        Store store = req.store();
        required(req, "name", "请填写门店名称");
        required(req, "shopowner", "请填写联系人");
        String phone = phone(req, "phone");
        for (JsonObject a : store.where("storeApplies", "phone", phone)) {
            if (i(a, "state") == 0) {
                throw ApiError.fail("该手机号已提交申请，请等待平台审核");
            }
        }
        JsonObject apply = req.body().deepCopy();
        apply.remove("id");
        apply.addProperty("image", req.server().relative(s(apply, "image")));
        JsonArray images = new JsonArray();
        for (JsonElement e : Store.arr(apply, "imageList")) {
            JsonObject img = e.getAsJsonObject().deepCopy();
            img.addProperty("url", req.server().relative(s(img, "url")));
            images.add(img);
        }
        apply.add("imageList", images);
        Session session = req.sessionOrNull();
        apply.addProperty("uid", session == null ? 0 : session.userId);
        apply.addProperty("state", 0);
        apply.addProperty("ctime", Store.now());
        store.insert("storeApplies", apply);
        return null;
    }

    /** The login's latest shop application (RegisterRequest shape), or null. */
    private static Object applyRecord(Request req) {
        List<JsonObject> mine = req.store().where("storeApplies", "uid", req.session().userId);
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    /** An agent application (AgentApplyRequest), kept in "agentApplies" with state 0. */
    private static Object applyAgent(Request req) {
        Store store = req.store();
        required(req, "proxyName", "请输入姓名");
        String phone = phone(req, "phone");
        required(req, "idcard", "请输入身份证号");
        required(req, "address", "请选择所在地区");
        required(req, "detailedAddress", "请输入详细地址");
        for (JsonObject a : store.where("agentApplies", "phone", phone)) {
            if (i(a, "state") == 0) {
                throw ApiError.fail("该手机号已提交申请，请等待平台审核");
            }
        }
        JsonObject apply = Store.pick(req.body(), "proxyName", "phone", "idcard", "address", "detailedAddress", "email");
        Session session = req.sessionOrNull();
        apply.addProperty("uid", session == null ? 0 : session.userId);
        apply.addProperty("state", 0);
        apply.addProperty("ctime", Store.now());
        store.insert("agentApplies", apply);
        return null;
    }

    /** A store's profile in the application's shape (RegisterData): licence and interior photos. */
    private static Object storeInfo(Request req) {
        req.session();
        JsonObject st = req.store().get("stores", req.intParam("storeId", 0), "门店不存在");
        JsonObject o = Store.pick(st, "id", "name", "shopowner", "phone", "idcard", "email", "address",
                "detailedAddress", "image", "introduction", "latitude", "longitude", "type", "jdProv", "jdProvId",
                "jdProvParentId", "jdCity", "jdCityId", "jdCityParentId", "jdArea", "jdAreaId", "jdAreaParentId");
        JsonObject fgs = req.store().find("stores", i(st, "fgsId"));
        o.addProperty("fgsName", fgs == null ? "" : s(fgs, "name"));
        JsonArray images = new JsonArray();
        for (JsonElement e : Store.arr(st, "imageList")) {
            if (i(e.getAsJsonObject(), "resourceFlag") == 1) {
                images.add(Store.pick(e.getAsJsonObject(), "resourceFlag", "resourceType", "url", "sort"));
            }
        }
        o.add("imageList", images);
        return o;
    }

    private static final String[] EDITABLE = {"name", "shopowner", "phone", "email", "address", "detailedAddress",
            "introduction", "dayTime", "latitude", "longitude"};

    /**
     * Updates the login's own store (RegisterRequest or a whole ShopDetailData): the sent profile
     * fields; image and imageList entries replace those with the same resourceFlag.
     */
    private static Object updateStoreInfo(Request req) {
        Session session = req.session();
        JsonObject body = req.body();
        int id = req.intParam("id", session.storeId);
        JsonObject st = req.store().get("stores", id, "门店不存在");
        if (session.mallUserId == 0 || i(st, "userId") != session.mallUserId) {
            throw ApiError.fail("无权修改该门店资料");
        }
        for (String f : EDITABLE) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                JsonElement v = body.get(f);
                if ((f.equals("latitude") || f.equals("longitude")) && Store.d(body, f) == 0) {
                    // RegisterRequest's coordinates are doubles: 0 when the form (agent, shop profile) set no place
                    continue;
                }
                st.addProperty(f, v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        if (body.has("image") && !body.get("image").isJsonNull() && !s(body, "image").isEmpty()) {
            st.addProperty("image", req.server().relative(s(body, "image")));
        }
        if (body.has("imageList") && body.get("imageList").isJsonArray()) {
            JsonArray sent = body.getAsJsonArray("imageList");
            List<Integer> flags = new ArrayList<>();
            for (JsonElement e : sent) {
                flags.add(i(e.getAsJsonObject(), "resourceFlag"));
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : Store.arr(st, "imageList")) {
                if (!flags.contains(i(e.getAsJsonObject(), "resourceFlag"))) {
                    kept.add(e);
                }
            }
            int nextId = nextImageId(req.store());
            for (JsonElement e : sent) {
                JsonObject img = Store.pick(e.getAsJsonObject(), "purpose", "resourceFlag", "resourceType", "sort", "url");
                img.addProperty("id", nextId++);
                img.addProperty("storeId", id);
                img.addProperty("ctime", Store.now());
                img.addProperty("url", req.server().relative(s(img, "url")));
                kept.add(img);
            }
            st.add("imageList", kept);
        }
        return null;
    }

    /** One more than the largest store image id. */
    private static int nextImageId(Store store) {
        int max = 0;
        for (JsonObject st : store.table("stores")) {
            for (JsonElement e : Store.arr(st, "imageList")) {
                max = Math.max(max, i(e.getAsJsonObject(), "id"));
            }
        }
        return max + 1;
    }

    // ---- addresses ----

    /** The login's addresses, default first, then newest first. */
    private static List<JsonObject> addresses(Request req) {
        List<JsonObject> list = new ArrayList<>(req.store().where("addresses", "uid", req.session().userId));
        java.util.Collections.reverse(list);
        list.sort((a, b) -> Boolean.compare(b(b, "isDefault"), b(a, "isDefault")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            out.add(addressItem(a));
        }
        return out;
    }

    private static JsonObject ownAddress(Request req, int id) {
        JsonObject a = req.store().find("addresses", id);
        if (a == null || i(a, "uid") != req.session().userId) {
            throw ApiError.fail("地址不存在");
        }
        return a;
    }

    /** AddressItem: the row plus realAddress, the full text shown. */
    static JsonObject addressItem(JsonObject a) {
        JsonObject o = Store.pick(a, "id", "realName", "phone", "province", "city", "district", "detail", "isDefault");
        o.addProperty("realAddress", nz(s(a, "province")) + nz(s(a, "city")) + nz(s(a, "district")) + nz(s(a, "detail")));
        return o;
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static Object defaultAddress(Request req) {
        Session session = req.session();
        JsonObject def = null;
        for (JsonObject a : req.store().where("addresses", "uid", session.userId)) {
            if (b(a, "isDefault")) {
                def = a;
            }
        }
        return def == null ? null : addressItem(def);
    }

    /** AddressRequest {id (0 = new), realName, phone, detail, isDefault, address:{province, city, cityId, district}}. */
    private static Object editAddress(Request req) {
        Session session = req.session();
        Store store = req.store();
        JsonObject body = req.body();
        String realName = required(req, "realName", "请填写姓名");
        String phone = required(req, "phone", "请填写联系方式");
        JsonObject area = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : new JsonObject();
        if (s(area, "province") == null || s(area, "province").isEmpty()) {
            throw ApiError.fail("请选择地区");
        }
        String detail = required(req, "detail", "请填写详细信息");
        int id = req.intParam("id", 0);
        JsonObject a = id == 0 ? new JsonObject() : ownAddress(req, id);
        List<JsonObject> mine = store.where("addresses", "uid", session.userId);
        boolean isDefault = b(body, "isDefault") || mine.isEmpty() || (id != 0 && mine.size() == 1);
        if (isDefault) {
            for (JsonObject other : mine) {
                other.addProperty("isDefault", false);
            }
        }
        a.addProperty("uid", session.userId);
        a.addProperty("realName", realName);
        a.addProperty("phone", phone);
        a.addProperty("province", s(area, "province"));
        a.addProperty("city", nz(s(area, "city")));
        a.addProperty("cityId", i(area, "cityId"));
        a.addProperty("district", nz(s(area, "district")));
        a.addProperty("detail", detail);
        a.addProperty("isDefault", isDefault);
        if (id == 0) {
            store.insert("addresses", a);
        }
        return null;
    }

    private static Object setDefaultAddress(Request req) {
        JsonObject a = ownAddress(req, req.intParam("id", 0));
        for (JsonObject other : req.store().where("addresses", "uid", req.session().userId)) {
            other.addProperty("isDefault", false);
        }
        a.addProperty("isDefault", true);
        return null;
    }

    /** Deletes an address; when it was the default, the newest remaining one becomes default. */
    private static Object deleteAddress(Request req) {
        JsonObject a = ownAddress(req, req.intParam("id", 0));
        req.store().delete("addresses", i(a, "id"));
        List<JsonObject> rest = req.store().where("addresses", "uid", req.session().userId);
        if (b(a, "isDefault") && !rest.isEmpty()) {
            rest.get(rest.size() - 1).addProperty("isDefault", true);
        }
        return null;
    }

    // ---- articles ----

    private static Object articleList(Request req) {
        int cid = req.intParam("cid", 0);
        req.store().get("articleCategories", cid, "文章分类不存在");
        return MallServer.page(req.store().where("articles", "cid", cid), req);
    }

    /** An article as an HTML page (the app opens <host>/api/<contentUrl> in its web view). */
    private static Object articlePage(Request req) {
        String id = req.pathVar("id").replaceAll("\\.html?$", "");
        JsonObject a;
        try {
            a = req.store().find("articles", Integer.parseInt(id));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null) {
            return MallServer.raw(404, "text/plain; charset=utf-8", "文章不存在".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body><h3>"
                + s(a, "title") + "</h3>" + req.server().absoluteUrl(s(a, "content")) + "</body></html>";
        return MallServer.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
