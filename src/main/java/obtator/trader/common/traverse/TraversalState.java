/*
 * Holds one static counter, shared by all code that reads or sets it.
 */
package obtator.trader.common.traverse;

/**
 * State shared by the component traversals: the count of passes made.
 */
public final class TraversalState {
    public static int passCount;

    private TraversalState() { }
}
