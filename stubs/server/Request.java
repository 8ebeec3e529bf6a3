/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request as a handler sees it: path variables, query and form parameters, the JSON
 * body, multipart parts, headers, and the login behind the token header.
 */
public final class Request {
    private final MallServer server;
    private final String method;
    private final String path;
    private final Map<String, String> pathVars;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    private final Map<String, Part> parts = new LinkedHashMap<>();
    private final Headers headers;
    private final Headers responseHeaders;
    private JsonElement json;

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    Request(MallServer server, HttpExchange ex, String path, Map<String, String> pathVars) throws IOException {
        this.server = server;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.pathVars = pathVars;
        this.headers = ex.getRequestHeaders();
        this.responseHeaders = ex.getResponseHeaders();
        this.query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (body.length > 0) {
            if (lower.startsWith("multipart/")) {
                parseMultipart(type, body);
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    try {
                        json = JsonParser.parseString(text);
                    } catch (JsonParseException e) {
                        throw ApiError.fail("请求数据格式错误");
                    }
                }
            }
        }
    }

    public MallServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** A {name} segment of the route pattern. */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /**
     * A parameter by name, looked up in the path variables, the query, the form, the JSON body's
     * top-level fields and the multipart text parts, in that order; null when absent.
     */
    public String param(String name) {
        if (pathVars.containsKey(name)) {
            return pathVars.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name).get(0);
        }
        if (form.containsKey(name)) {
            return form.get(name).get(0);
        }
        JsonObject body = body();
        if (body.has(name) && !body.get(name).isJsonNull()) {
            JsonElement e = body.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        Part part = parts.get(name);
        return part != null && part.fileName == null ? part.text() : null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** A parameter as int; absent, empty or not a number gives def. */
    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter as double; absent, empty or not a number gives def. */
    public double doubleParam(String name, double def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Whether a parameter is present with a non-empty value. */
    public boolean has(String name) {
        String v = param(name);
        return v != null && !v.trim().isEmpty();
    }

    /**
     * Every value of a repeated query or form parameter (ids=1&ids=2), comma-separated values
     * split (ids=1,2); a JSON body array of that name counts too.
     */
    public List<String> params(String name) {
        List<String> raw = new ArrayList<>();
        raw.addAll(query.getOrDefault(name, Collections.emptyList()));
        raw.addAll(form.getOrDefault(name, Collections.emptyList()));
        JsonObject body = body();
        if (body.has(name) && body.get(name).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(name)) {
                raw.add(e.getAsString());
            }
        }
        List<String> out = new ArrayList<>();
        for (String v : raw) {
            for (String piece : v.split(",")) {
                if (!piece.trim().isEmpty()) {
                    out.add(piece.trim());
                }
            }
        }
        return out;
    }

    /** The JSON body when it is an object, else an empty object. */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as sent (object or array), or null. */
    public JsonElement bodyElement() {
        return json;
    }

    /** A multipart part by name, or null. */
    public Part part(String name) {
        return parts.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** Sets a header on the answer. */
    public void setResponseHeader(String name, String value) {
        responseHeaders.set(name, value);
    }

    /** Page number from "page" (default 1, at least 1). */
    public int page() {
        return Math.max(1, intParam("page", 1));
    }

    /** Page size from "limit" (default 20, at least 1). */
    public int limit() {
        int limit = intParam("limit", 20);
        return limit <= 0 ? 20 : limit;
    }

    // ---- login ----

    /** The token sent in "Authori-zation" (also accepted: "Authorization", with or without "Bearer "). */
    public String token() {
        String t = header(MallServer.TOKEN_HEADER);
        if (t == null || t.isEmpty()) {
            t = header("Authorization");
        }
        if (t != null && t.startsWith("Bearer ")) {
            t = t.substring(7);
        }
        return t == null || t.trim().isEmpty() ? null : t.trim();
    }

    /** The login of this request's token, or null. */
    public Session sessionOrNull() {
        return server.session(token());
    }

    /** The login of this request's token; none fails with code 401 "请先登录". */
    public Session session() {
        Session s = sessionOrNull();
        if (s == null) {
            throw ApiError.unauthorized();
        }
        return s;
    }

    /** The logged-in customer's row (table "users"); none fails with code 401. */
    public JsonObject user() {
        JsonObject u = store().find("users", session().userId);
        if (u == null || Store.i(u, "state") == 0) {
            throw ApiError.unauthorized();
        }
        return u;
    }

    /** The store of the role chosen with setLoginType (owned by the store account); fails when none was chosen. */
    public JsonObject roleStore() {
        Session s = session();
        JsonObject store = s.storeId == 0 ? null : store().find("stores", s.storeId);
        if (store == null) {
            throw ApiError.fail("请先选择登录身份");
        }
        return store;
    }

    // ---- parsing ----

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, sep, start);
        if (headerEnd < 0 || headerEnd > end) {
            return;
        }
        String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        int dataStart = headerEnd + sep.length;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (name != null) {
            parts.put(name, new Part(name, fileName, type, data));
        }
    }

    private static String attribute(String line, String attr) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(attr + "=")) {
                return p.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
