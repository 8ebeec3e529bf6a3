/*
 * Backend replacement (stand-in for the mall's HTTP API server): see MallServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's in-memory data: named tables of JSON rows (field names = the app's entity field
 * names), each with its next id, loaded from seed.json; plus uploaded files and sent SMS codes.
 * Requests are handled one at a time while holding this object's lock.
 */
public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Seconds an SMS code stays valid. */
    public static final int CODE_TTL = 600;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * Loads the seed: the file named by the system property mall.seed, else the class-path
     * resource /server/seed.json, else stubs/server/seed.json under the working directory or one
     * of its parents.
     */
    public static Store load() {
        return fromJson(readSeed());
    }

    /** A store holding the tables of the given JSON object ({"table":[rows...],...}). */
    public static Store fromJson(String json) {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = store.table(e.getKey());
            int max = 0;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                rows.add(o);
                max = Math.max(max, i(o, "id"));
            }
            store.nextIds.put(e.getKey(), max + 1);
        }
        return store;
    }

    private static String readSeed() {
        try {
            String prop = System.getProperty("mall.seed");
            if (prop != null && !prop.isEmpty()) {
                return new String(Files.readAllBytes(Paths.get(prop)), StandardCharsets.UTF_8);
            }
            try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path seed = dir.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(seed)) {
                    return new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        throw new IllegalStateException("seed.json not found (set -Dmall.seed=<path>)");
    }

    // ---- tables ----

    /** The rows of a table; an unknown table is created empty. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The next free id of a table, reserved. */
    public synchronized int nextId(String table) {
        int id = nextIds.getOrDefault(table, 1);
        nextIds.put(table, id + 1);
        return id;
    }

    /** Adds a row; a missing or zero "id" gets the table's next id. Returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (i(row, "id") == 0) {
            row.addProperty("id", nextId(table));
        } else {
            nextIds.put(table, Math.max(nextIds.getOrDefault(table, 1), i(row, "id") + 1));
        }
        table(table).add(row);
        return row;
    }

    /** The row with this id, or null. */
    public synchronized JsonObject find(String table, int id) {
        for (JsonObject o : table(table)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** The row with this id; a missing one fails the request with the given message. */
    public JsonObject get(String table, int id, String notFound) {
        JsonObject o = find(table, id);
        if (o == null) {
            throw ApiError.fail(notFound);
        }
        return o;
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject first(String table, String field, Object value) {
        for (JsonObject o : table(table)) {
            if (eq(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows whose field equals value, in table order. */
    public List<JsonObject> where(String table, String field, Object value) {
        return filter(table, o -> eq(o, field, value));
    }

    /** The rows matching the predicate, in table order. */
    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Removes the row with this id; true when there was one. */
    public synchronized boolean delete(String table, int id) {
        return table(table).removeIf(o -> i(o, "id") == id);
    }

    /** Removes the matching rows; returns how many. */
    public synchronized int removeIf(String table, Predicate<JsonObject> p) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(p);
        return before - rows.size();
    }

    /** The single row of the "config" table (home page settings, refund reasons, rates...). */
    public JsonObject config() {
        List<JsonObject> rows = table("config");
        if (rows.isEmpty()) {
            rows.add(new JsonObject());
        }
        return rows.get(0);
    }

    // ---- files ----

    /** Keeps an uploaded file under its path (e.g. "/upload/3-a.png"). */
    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- SMS codes ----

    /** Makes, keeps and returns a new 6-digit code for the phone (table "smsCodes"). */
    public synchronized String newCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        row.addProperty("ctime", now());
        row.addProperty("used", false);
        insert("smsCodes", row);
        return code;
    }

    /** The last code sent to the phone (used or not), or null: for tests. */
    public synchronized String lastCode(String phone) {
        List<JsonObject> rows = where("smsCodes", "phone", phone);
        return rows.isEmpty() ? null : s(rows.get(rows.size() - 1), "code");
    }

    /** Checks and uses up the last code sent to the phone; a wrong, used or old code fails. */
    public synchronized void useCode(String phone, String code) {
        if (code == null || code.isEmpty()) {
            throw ApiError.fail("请填写验证码");
        }
        List<JsonObject> rows = where("smsCodes", "phone", phone);
        if (rows.isEmpty()) {
            throw ApiError.fail("请先获取验证码");
        }
        JsonObject last = rows.get(rows.size() - 1);
        if (b(last, "used") || !code.equals(s(last, "code"))) {
            throw ApiError.fail("验证码错误");
        }
        if (now() - i(last, "ctime") > CODE_TTL) {
            throw ApiError.fail("验证码已过期");
        }
        last.addProperty("used", true);
    }

    // ---- values ----

    /** Current time in seconds. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A random hex string of 2*bytes characters (tokens, keys). */
    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static JsonElement field(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** Field as int (0 when absent, null or not a number). */
    public static int i(JsonObject o, String f) {
        return (int) Math.round(d(o, f));
    }

    /** Field as double (0 when absent, null or not a number). */
    public static double d(JsonObject o, String f) {
        JsonElement e = field(o, f);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException | UnsupportedOperationException ex) {
            return 0;
        }
    }

    /** Field as string (null when absent or null). */
    public static String s(JsonObject o, String f) {
        JsonElement e = field(o, f);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Field as boolean (true for true, "true" or a non-zero number). */
    public static boolean b(JsonObject o, String f) {
        JsonElement e = field(o, f);
        if (e == null || !e.isJsonPrimitive()) {
            return false;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble() != 0;
        }
        return "true".equalsIgnoreCase(e.getAsString());
    }

    /** Field as a JSON array (empty when absent). */
    public static JsonArray arr(JsonObject o, String f) {
        JsonElement e = field(o, f);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether the field equals value: numbers by value, anything else by its text. */
    public static boolean eq(JsonObject o, String f, Object value) {
        JsonElement e = field(o, f);
        if (e == null || value == null) {
            return e == null && value == null;
        }
        if (value instanceof Number && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble() == ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return b(o, f) == (Boolean) value;
        }
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).equals(String.valueOf(value));
    }

    /** Copies the named fields that o has into a new object (nulls included). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f).deepCopy());
            }
        }
        return out;
    }

    /** Money rounded to 2 decimals. */
    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
