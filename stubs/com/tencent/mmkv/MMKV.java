// Stand-in for MMKV (com.tencent:mmkv), whose native store does not load on a JVM host.
// Keeps one process-wide in-memory key-value store; Parcelables are kept marshalled with
// android.os.Parcel and rebuilt through the class's CREATOR, so every decode is a fresh copy.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The default MMKV instance: typed encode/decode over a shared in-memory map.
 */
public class MMKV {

    private static final MMKV DEFAULT = new MMKV();
    private static String rootDir;

    private final Map<String, Object> values = new HashMap<>();

    private MMKV() {
    }

    /** Records the storage root as the real library does; the values stay in memory. */
    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        Object v = get(key);
        if (!(v instanceof byte[]) || tClass == null) {
            return defaultValue;
        }
        byte[] bytes = (byte[]) v;
        Parcelable.Creator<T> creator;
        try {
            creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("MMKV: " + tClass.getName() + " has no public CREATOR", e);
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public int getInt(String key, int defValue) {
        Object v = get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    /** Removes one key; the real MMKV returns itself as the SharedPreferences.Editor. */
    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
    }
}
