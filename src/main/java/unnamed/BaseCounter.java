package unnamed;

/** Base of CounterHolder; nothing reads a member of it. */
abstract class BaseCounter {
}
