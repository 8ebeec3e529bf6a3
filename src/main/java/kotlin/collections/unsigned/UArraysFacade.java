package kotlin.collections.unsigned;

import java.util.Arrays;
import java.util.StringJoiner;
import java.util.function.IntFunction;

/**
 * Only static methods over the unsigned arrays' storage. The stdlib part UArraysKt___UArraysKt names
 * these methods with a hyphen before the suffix, which Java cannot call, so they do its work here:
 * content equality, and the elements' unsigned values joined as "[a, b]" ("null" for no array).
 */
public final class UArraysFacade extends UArraysKt___UArraysKt {
    private UArraysFacade() {
    }

    public static boolean contentEquals_FGO6Aew(short[] sArr, short[] sArr2) {
        return Arrays.equals(sArr, sArr2);
    }

    public static boolean contentEquals_KJPZfPQ(int[] iArr, int[] iArr2) {
        return Arrays.equals(iArr, iArr2);
    }

    public static boolean contentEquals_kV0jMPg(byte[] bArr, byte[] bArr2) {
        return Arrays.equals(bArr, bArr2);
    }

    public static boolean contentEquals_lec5QzE(long[] jArr, long[] jArr2) {
        return Arrays.equals(jArr, jArr2);
    }

    public static String contentToString_2csIQuQ(byte[] bArr) {
        return bArr == null ? "null" : join(bArr.length, i -> String.valueOf(Byte.toUnsignedInt(bArr[i])));
    }

    public static String contentToString_XUkPCBk(int[] iArr) {
        return iArr == null ? "null" : join(iArr.length, i -> Integer.toUnsignedString(iArr[i]));
    }

    public static String contentToString_d_6D3K8(short[] sArr) {
        return sArr == null ? "null" : join(sArr.length, i -> String.valueOf(Short.toUnsignedInt(sArr[i])));
    }

    public static String contentToString_uLth9ew(long[] jArr) {
        return jArr == null ? "null" : join(jArr.length, i -> Long.toUnsignedString(jArr[i]));
    }

    private static String join(int size, IntFunction<String> item) {
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        for (int i = 0; i < size; i++) {
            joiner.add(item.apply(i));
        }
        return joiner.toString();
    }
}
