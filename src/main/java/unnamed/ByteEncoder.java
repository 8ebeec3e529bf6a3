/*
 * Compresses a byte array with gzip in memory, returning null if writing fails.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/** Packs a payload before PacketUtil encrypts it: gzip. */
public class ByteEncoder {
    public static byte[] encode(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed before toByteArray, and closing writes the gzip trailer; reading
        // earlier would give incomplete output.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(payload);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
