/*
 * Gives a BaseCounter subclass an AtomicInteger count that starts at zero and can be updated
 * atomically from several threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

class CounterHolder extends BaseCounter {
    final AtomicInteger count;

    CounterHolder() {
        this.count = new AtomicInteger();
    }
}
