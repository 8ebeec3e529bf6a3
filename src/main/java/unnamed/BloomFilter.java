/*
 * A thread-safe Bloom filter over strings, backed by a byte array used as a bit set of bitsLen*8
 * bits. Between one and ten Hasher instances each map a string to a bit index using a different
 * prime multiplier. add sets every hasher's bit, and mightContain answers true only if all those
 * bits are set, so false positives are possible but false negatives are not. Every method that
 * touches bits synchronizes on lock, and getBits and loadBits let the bit set be saved and
 * restored.
 */
package unnamed;

public class BloomFilter {
    public byte[] bits;
    public byte[] lock = new byte[0];
    public Hasher[] hashers;
    public static final int[] PRIMES = new int[]{31, 113, 239, 397, 439, 557, 619, 773, 853, 977};

    public BloomFilter(int bitsLen, int hashes) {
        // Clamps the hash count to 1..PRIMES.length, so 0 becomes 1 and 15 becomes 10; each hasher
        // takes a distinct prime.
        hashes = Math.min(Math.max(1, hashes), PRIMES.length);
        hashers = new Hasher[hashes];
        for (int i = 0; i < hashers.length; i++) {
            hashers[i] = new Hasher(bitsLen * 8, PRIMES[i]);
        }
        bits = new byte[bitsLen];
    }

    /**
     * Copies only min(bits.length, this.bits.length) bytes, so a shorter array leaves the
     * remaining bytes unchanged; a null array changes nothing.
     */
    public void loadBits(byte[] bits) {
        synchronized (lock) {
            if (bits != null) {
                int size = Math.min(bits.length, this.bits.length);
                System.arraycopy(bits, 0, this.bits, 0, size);
            }
        }
    }

    public boolean mightContain(String str) {
        synchronized (lock) {
            // A null string is reported as absent.
            if (str == null) {
                return false;
            }
            for (Hasher hash : hashers) {
                if (!BitUtil.getBit(bits, hash.hash(str))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the live internal array, not a copy.
     */
    public byte[] getBits() {
        synchronized (lock) {
            return bits;
        }
    }

    public void add(String str) {
        synchronized (lock) {
            for (Hasher hash : hashers) {
                int set = hash.hash(str);
                BitUtil.setBit(bits, set, true);
            }
        }
    }

    public static class Hasher {
        public int size;
        public int seed;

        public Hasher(int size, int seed) {
            this.size = size;
            this.seed = seed;
        }

        /**
         * Polynomial hash masked with size-1: for seed 31 and "ab", 31*97+98 = 3105, and with
         * bitsLen 4 (size 32) the index is 3105 & 31 = 1.
         */
        public int hash(String str) {
            int result = 0;
            int length = str.length();
            for (int i = 0; i < length; i++) {
                result = seed * result + str.charAt(i);
            }
            return (size - 1) & result;
        }
    }
}
