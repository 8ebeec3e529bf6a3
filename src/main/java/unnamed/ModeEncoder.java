/*
 * Package-private contract: encode through an EncoderContext and report the encoder's int mode.
 */
package unnamed;

interface ModeEncoder {
    void encode(EncoderContext context);
    int getEncodingMode();
}
