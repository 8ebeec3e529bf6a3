/*
 * Backend replacement: a stand-in for the mall's HTTP API server, run in-process by the tests and
 * the start command. JDK com.sun.net.httpserver + Gson over an in-memory Store seeded from
 * seed.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The mall's backend on 127.0.0.1 (a free port): a router from method + path pattern to
 * handlers, each answering a JSON value inside the envelope {"code":200,"msg":"success","data":...}
 * (failures: {"code":400|401|...,"msg":...,"data":null}, still HTTP 200). Login tokens arrive in
 * the "Authori-zation" header. Relative image paths ("/img/..", "/upload/..") in answers are made
 * absolute; GET /img/* and the app's fixed pictures (/crmebimage/public/..) serve a small
 * generated PNG, GET /upload/* the uploaded bytes.
 *
 * <p>Endpoints live in route classes, one per area, each with {@code static void
 * register(MallServer s)}: AccountRoutes, HomeRoutes, CartOrderRoutes, MallRoutes, SalesRoutes.
 */
public final class MallServer {
    /** Request header (and answer header, when a login hands out a token) carrying the token. */
    public static final String TOKEN_HEADER = "Authori-zation";

    /** An endpoint: answers a value for the envelope's data (null, a JsonElement, or any object Gson can write). */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** An answer sent as is, without the envelope. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String pattern;
        final Pattern regex;
        final List<String> vars;
        final Handler handler;

        Route(String method, String pattern, Pattern regex, List<String> vars, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.regex = regex;
            this.vars = vars;
            this.handler = handler;
        }
    }

    private static final Pattern VAR = Pattern.compile("\\{([A-Za-z_][A-Za-z0-9_]*)\\}");
    private static final Pattern RELATIVE_FILE = Pattern.compile("(^|[\\[\",\\s=(])(/(?:img|upload)/)");

    private final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String origin;

    private MallServer(Store store) {
        this.store = store;
        get("/img/{name}", req -> raw(200, "image/png", png(req.pathVar("name"))));
        get("/crmebimage/public/{dir}/{y}/{m}/{d}/{name}", req -> raw(200, "image/png", png(req.pathVar("name"))));
        get("/upload/{name}", req -> {
            byte[] data = store.file("/upload/" + req.pathVar("name"));
            if (data == null) {
                return raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return raw(200, contentTypeOf(req.pathVar("name")), data);
        });
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CartOrderRoutes.register(this);
        OrderRoutes.register(this);
        MallRoutes.register(this);
        SalesRoutes.register(this);
        CouponRoutes.register(this);
        FinanceRoutes.register(this);
        // Literal routes win over ones with {vars}.
        routes.sort(Comparator.comparingInt(r -> r.vars.size()));
    }

    /** Starts a server over a fresh copy of the seed. */
    public static MallServer start() {
        return start(Store.load());
    }

    /** Runs the server on its own: prints its base URL (the app's mall.baseUrl) and serves until stopped. */
    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    /** Starts a server over the given store, on 127.0.0.1 and a free port. */
    public static MallServer start(Store store) {
        MallServer s = new MallServer(store);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the server port", e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.origin = "http://127.0.0.1:" + s.http.getAddress().getPort();
        return s;
    }

    /** "http://127.0.0.1:PORT/": the value for the app's mall.baseUrl (and mall.wxApiBase). */
    public String baseUrl() {
        return origin + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public Store store() {
        return store;
    }

    // ---- routing ----

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    /**
     * Adds an endpoint; {name} in the pattern matches one path segment (Request.pathVar). A
     * method + pattern registered twice is a programming error and fails at once.
     */
    public void route(String method, String pattern, Handler handler) {
        String shape = VAR.matcher(pattern).replaceAll("{}");
        for (Route r : routes) {
            if (r.method.equals(method) && VAR.matcher(r.pattern).replaceAll("{}").equals(shape)) {
                throw new IllegalStateException("route registered twice: " + method + " " + pattern);
            }
        }
        List<String> vars = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = VAR.matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
            vars.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, pattern, Pattern.compile(regex.toString()), vars, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod().toUpperCase();
            Route route = null;
            Map<String, String> vars = new java.util.LinkedHashMap<>();
            for (Route r : routes) {
                Matcher m = r.regex.matcher(path);
                if (r.method.equals(method) && m.matches()) {
                    route = r;
                    for (int i = 0; i < r.vars.size(); i++) {
                        vars.put(r.vars.get(i), m.group(i + 1));
                    }
                    break;
                }
            }
            if (route == null) {
                System.err.println("[mall-server] no route: " + method + " " + path);
                sendJson(ex, 404, envelope(404, "接口不存在：" + method + " " + path, JsonNull.INSTANCE));
                return;
            }
            Object result;
            try {
                Request req = new Request(this, ex, path, vars);
                synchronized (store) {
                    result = route.handler.handle(req);
                }
            } catch (ApiError e) {
                sendJson(ex, 200, envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
                return;
            } catch (Exception e) {
                System.err.println("[mall-server] " + method + " " + path + " failed:");
                e.printStackTrace();
                sendJson(ex, 200, envelope(500, "服务器内部错误：" + e, JsonNull.INSTANCE));
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(ex, raw.status, raw.contentType, raw.body);
            } else {
                sendJson(ex, 200, envelope(200, "success", absolute(json(result))));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- answers ----

    /** A value as a JSON tree (JsonElement as is; null as JSON null). */
    public JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return ((JsonElement) value).deepCopy();
        }
        return gson.toJsonTree(value);
    }

    /** An answer without the envelope. */
    public static Raw raw(int status, String contentType, byte[] body) {
        return new Raw(status, contentType, body);
    }

    /** A plain JSON answer without the envelope (e.g. WeChat's API); image paths made absolute. */
    public Raw rawJson(JsonElement body) {
        return raw(200, "application/json; charset=utf-8",
                gson.toJson(absolute(body.deepCopy())).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The paged list shape the app reads: {"page","limit","total","totalPage","list"} with the
     * rows of the requested page (page counts from 1).
     */
    public static JsonObject page(List<?> rows, int page, int limit) {
        page = Math.max(1, page);
        limit = limit <= 0 ? 20 : limit;
        JsonArray list = new JsonArray();
        int from = (page - 1) * limit;
        Gson g = new Gson();
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            Object row = rows.get(i);
            list.add(row instanceof JsonElement ? ((JsonElement) row).deepCopy() : g.toJsonTree(row));
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("limit", limit);
        o.addProperty("total", rows.size());
        o.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        o.add("list", list);
        return o;
    }

    /** page(rows, req.page(), req.limit()). */
    public static JsonObject page(List<?> rows, Request req) {
        return page(rows, req.page(), req.limit());
    }

    // ---- images ----

    /** Makes "/img/.." and "/upload/.." paths inside strings (plain, JSON-array text, CSV, HTML) absolute. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
            return e;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString() && (p.getAsString().contains("/img/") || p.getAsString().contains("/upload/"))) {
            return new JsonPrimitive(absoluteUrl(p.getAsString()));
        }
        return e;
    }

    /** The absolute URL of a relative file path such as "/img/p1.png" (other text unchanged). */
    public String absoluteUrl(String text) {
        return text == null ? null : RELATIVE_FILE.matcher(text).replaceAll("$1" + Matcher.quoteReplacement(origin) + "$2");
    }

    /**
     * The relative path to keep for an image URL the app sends back: this server's origin
     * stripped, and "img/.." / "upload/.." given their leading slash. Other URLs stay as sent.
     */
    public String relative(String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        if (origin != null && u.startsWith(origin)) {
            u = u.substring(origin.length());
        }
        if (u.startsWith("img/") || u.startsWith("upload/")) {
            u = "/" + u;
        }
        return u;
    }

    private static String contentTypeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** A 16x16 PNG in a colour derived from the name, so different images look different. */
    static byte[] png(String name) {
        int size = 16;
        int h = name == null ? 0 : name.hashCode();
        byte r = (byte) (64 + ((h >> 16) & 0x7f));
        byte g = (byte) (64 + ((h >> 8) & 0x7f));
        byte b = (byte) (64 + (h & 0x7f));
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            int row = y * (size * 3 + 1);
            raw[row] = 0;
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- logins ----

    /** Opens a login for the user: a new random token, no role chosen yet. */
    public Session login(int userId) {
        Session s = new Session(Store.randomHex(16), userId);
        sessions.put(s.token, s);
        return s;
    }

    /** The login of a token, or null. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends the login of a token. */
    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** Ends every login of a user. */
    public void logoutAll(int userId) {
        sessions.values().removeIf(s -> s.userId == userId);
    }
}
