package kotlin.collections;

import java.util.Map;
import kotlin.sequences.Sequence;


/**
 * Only static methods that pass each call unchanged to the stdlib parts MapsKt__MapsJVMKt, MapsKt__MapsKt or MapsKt___MapsKt. The private constructor
 * prevents instances, so callers use the static methods only.
 */
public final class MapsFacade {
    private MapsFacade() {
    }

    public static <K, V> Sequence<Map.Entry<K, V>> asSequence(Map<? extends K, ? extends V> map) {
        return MapsKt___MapsKt.asSequence(map);
    }

    public static <K, V> Map<K, V> build(Map<K, V> builder) {
        return MapsKt__MapsJVMKt.build(builder);
    }

    public static <K, V> Map<K, V> createMapBuilder(int capacity) {
        return MapsKt__MapsJVMKt.createMapBuilder(capacity);
    }

    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    public static Map toMap(Iterable iterable) {
        return MapsKt__MapsKt.toMap(iterable);
    }

    public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        return MapsKt__MapsKt.toMap(map);
    }
}
