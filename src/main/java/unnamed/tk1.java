package unnamed;

/** ViewFinder under the second name some view bindings call. */
public class tk1 extends ViewFinder {
}
