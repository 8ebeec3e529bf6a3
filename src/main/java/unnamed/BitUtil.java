package unnamed;

/** Reads and writes single bits of a byte array, bit 0 being the lowest bit of the first byte (BloomFilter's bit set). */
public class BitUtil {
    public static boolean getBit(byte[] bits, int index) {
        return (bits[index >> 3] & (1 << (index & 7))) != 0;
    }

    public static void setBit(byte[] bits, int index, boolean value) {
        if (value) {
            bits[index >> 3] |= (byte) (1 << (index & 7));
        } else {
            bits[index >> 3] &= (byte) ~(1 << (index & 7));
        }
    }
}
