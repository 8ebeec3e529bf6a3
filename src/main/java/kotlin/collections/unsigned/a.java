package kotlin.collections.unsigned;

/**
 * Only static methods that pass their arrays straight to UArraysKt___UArraysKt. Each suffix after
 * the underscore must match the target method's name exactly, because the short, int, byte and
 * long variants differ only by that suffix.
 */
public final class a extends UArraysKt___UArraysKt {
    private a() {
    }

    public static boolean contentEquals_FGO6Aew(short[] sArr, short[] sArr2) {
        return UArraysKt___UArraysKt.contentEquals_FGO6Aew(sArr, sArr2);
    }

    public static boolean contentEquals_KJPZfPQ(int[] iArr, int[] iArr2) {
        return UArraysKt___UArraysKt.contentEquals_KJPZfPQ(iArr, iArr2);
    }

    public static boolean contentEquals_kV0jMPg(byte[] bArr, byte[] bArr2) {
        return UArraysKt___UArraysKt.contentEquals_kV0jMPg(bArr, bArr2);
    }

    public static boolean contentEquals_lec5QzE(long[] jArr, long[] jArr2) {
        return UArraysKt___UArraysKt.contentEquals_lec5QzE(jArr, jArr2);
    }

    public static String contentToString_2csIQuQ(byte[] bArr) {
        return UArraysKt___UArraysKt.contentToString_2csIQuQ(bArr);
    }

    public static String contentToString_XUkPCBk(int[] iArr) {
        return UArraysKt___UArraysKt.contentToString_XUkPCBk(iArr);
    }

    public static String contentToString_d_6D3K8(short[] sArr) {
        return UArraysKt___UArraysKt.contentToString_d_6D3K8(sArr);
    }

    public static String contentToString_uLth9ew(long[] jArr) {
        return UArraysKt___UArraysKt.contentToString_uLth9ew(jArr);
    }
}
