/*
 * Lazily yields only those ints from a source iterator that pass a predicate. hasNext reads ahead
 * in the source to the next match and keeps it in current. The fetched flag records that this
 * look-ahead is done, so repeated hasNext calls consume no more input. nextInt hands out the
 * cached value and clears the flag.
 */
package unnamed;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.NoSuchElementException;

public class IntFilterIterator extends PrimitiveIterator.OfInt {

    private final PrimitiveIterator.OfInt source;
    private final IntPredicate predicate;

    private boolean fetched;

    private int current;
    private boolean hasPending;

    public IntFilterIterator(PrimitiveIterator.OfInt source, IntPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    private void nextIteration() {
        while (source.hasNext()) {
            current = source.nextInt();
            if (predicate.test(current)) {
                hasPending = true;
                return;
            }
        }
        hasPending = false;
    }

    @Override
    public boolean hasNext() {
        if (!fetched) {
            nextIteration();
            fetched = true;
        }
        return hasPending;
    }

    @Override
    public int nextInt() {
        if (!fetched) {
            hasPending = hasNext();
        }
        if (!hasPending) {
            throw new NoSuchElementException();
        }
        // Clearing fetched makes the next hasNext advance the source again; e.g. a source of 1, 2,
        // 3 with an even-number predicate yields 2, and then hasNext reads 3 and returns false.
        fetched = false;
        return current;
    }
}
