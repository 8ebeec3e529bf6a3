/*
 * Builds an outgoing packet from a payload and a key. The payload is passed through
 * ByteEncoder.encode, then ByteCipher.encrypt with the key. The result is prefixed with its length
 * as two little-endian bytes. An empty or null payload, or an empty or null cipher result, yields
 * the shared EMPTY array instead of a packet.
 */
package unnamed;

public class PacketUtil {
    public static final byte[] EMPTY = new byte[0];

    /**
     * 包格式：2字节长度（低位在前）+ 处理后的数据
     */
    public static byte[] encodePacket(byte[] payload, String key) {
        if (payload == null || payload.length == 0) {
            return EMPTY;
        }
        byte[] result = ByteEncoder.encode(payload);
        result = ByteCipher.encrypt(result, key);
        if (result == null || result.length == 0) {
            return EMPTY;
        }
        // The packet is two bytes longer than the processed data so the length prefix fits in
        // front of it.
        byte[] packet = new byte[result.length + 2];
        System.arraycopy(toTwoBytes(result.length), 0, packet, 0, 2);
        System.arraycopy(result, 0, packet, 2, result.length);
        return packet;
    }

    /**
     * Writes the low byte first: 300 (0x12C) becomes {0x2C, 0x01}. Only lengths up to 65535 fit in
     * the two bytes.
     */
    public static byte[] toTwoBytes(int value) {
        byte[] bts = new byte[2];
        for (int i = 0; i < 2; i++) {
            bts[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bts;
    }
}
