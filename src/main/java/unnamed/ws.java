package unnamed;

/** The message a ModeEncoder encodes; nothing reads a member of it. */
class ws {
}
