package kotlin.collections;

import java.util.Set;

/**
 * Only static methods that pass each call straight to the stdlib parts SetsKt__SetsJVMKt, SetsKt__SetsKt
 * and SetsKt___SetsKt. The private constructor keeps
 * the class from being instantiated.
 */
public final class SetsFacade {
    private SetsFacade() {
    }

    public static <T> Set<T> build(Set<T> builder) {
        return SetsKt__SetsJVMKt.build(builder);
    }

    public static <E> Set<E> createSetBuilder(int capacity) {
        return SetsKt__SetsJVMKt.createSetBuilder(capacity);
    }

    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    public static <T> Set<T> minus(Set<? extends T> set, T element) {
        return SetsKt___SetsKt.minus(set, element);
    }

    public static <T> Set<T> optimizeReadOnlySet(Set<T> set) {
        return SetsKt__SetsKt.optimizeReadOnlySet(set);
    }

    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        return SetsKt___SetsKt.plus(set, element);
    }

    public static <T> Set<T> setOf(T element) {
        return SetsKt__SetsJVMKt.setOf(element);
    }
}
