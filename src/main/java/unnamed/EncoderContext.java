package unnamed;

/**
 * The message a ModeEncoder encodes (zxing's data-matrix encoder takes its own EncoderContext, which
 * is package-private there); nothing reads a member of it.
 */
class EncoderContext {
}
