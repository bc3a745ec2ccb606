/*
 * Adds only a constructor that reserves room; example new RowArray<>(100) is still empty, size 0,
 * but takes 100 rows without growing.
 */
package jtable.basic;

/**
 * A new set of rows for a table view, filled before the view takes it (TableView.setRows).
 */
public class RowArray<R> extends RowStore<R> {
    private static final long serialVersionUID = 1L;

    public RowArray() {
    }

    /** An empty set with room for the given number of rows. */
    public RowArray(int capacity) {
        ensureCapacity(capacity);
    }
}
