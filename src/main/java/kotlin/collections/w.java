package kotlin.collections;

import java.util.Map;
import kotlin.sequences.Sequence;


/**
 * Only static methods that pass each call unchanged to y, z or a0. The private constructor
 * prevents instances, so callers use the static methods only.
 */
public final class w extends a0 {
    private w() {
    }

    public static <K, V> Sequence<Map.Entry<K, V>> asSequence(Map<? extends K, ? extends V> map) {
        return a0.asSequence(map);
    }

    public static <K, V> Map<K, V> build(Map<K, V> builder) {
        return y.build(builder);
    }

    public static <K, V> Map<K, V> createMapBuilder(int capacity) {
        return y.createMapBuilder(capacity);
    }

    public static <K, V> Map<K, V> emptyMap() {
        return z.emptyMap();
    }

    public static int mapCapacity(int expectedSize) {
        return y.mapCapacity(expectedSize);
    }

    public static Map toMap(Iterable iterable) {
        return z.toMap(iterable);
    }

    public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        return z.toMap(map);
    }
}
