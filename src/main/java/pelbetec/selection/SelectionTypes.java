/*
 * Holds the selection filter constants the order hotkeys use; the private constructor prevents
 * instances.
 */
package pelbetec.selection;

/**
 * Selection types the order hotkeys test for.
 */
public final class SelectionTypes {
    /** Selections that hold an order. */
    public static final SelectionFilter2 ORDER = SelectionFilter2.ORDER;

    private SelectionTypes() {
    }
}
