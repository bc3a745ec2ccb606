/*
 * A RowList that is its own RowCollection, with a getRow that gives null for indexes outside
 * 0..size-1.
 */
package jtable.basic;

import java.util.List;

/**
 * The rows of a table view, in display order.
 */
public class RowStore<R> extends RowList<R> implements RowCollection<R> {
    private static final long serialVersionUID = 1L;

    public R getRow(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }

    /** The rows as an editable list: this store itself. */
    @Override
    public List<R> getList() {
        // Edits made through this list fire no table events.
        return this;
    }
}
