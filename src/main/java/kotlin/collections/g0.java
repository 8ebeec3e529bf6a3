package kotlin.collections;

import java.util.Set;

/**
 * Only static methods that pass each call straight to h0, i0 or j0. The private constructor keeps
 * the class from being instantiated.
 */
public final class g0 extends j0 {
    private g0() {
    }

    public static <T> Set<T> build(Set<T> builder) {
        return h0.build(builder);
    }

    public static <E> Set<E> createSetBuilder(int capacity) {
        return h0.createSetBuilder(capacity);
    }

    public static <T> Set<T> emptySet() {
        return i0.emptySet();
    }

    public static <T> Set<T> minus(Set<? extends T> set, T element) {
        return j0.minus(set, element);
    }

    public static <T> Set<T> optimizeReadOnlySet(Set<T> set) {
        return i0.optimizeReadOnlySet(set);
    }

    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        return j0.plus(set, element);
    }

    public static <T> Set<T> setOf(T element) {
        return h0.setOf(element);
    }
}
