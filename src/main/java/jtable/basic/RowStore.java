package jtable.basic;

import java.util.ArrayList;

/**
 * The rows of a table view, in display order.
 */
public class RowStore<R> extends ArrayList<R> {
    private static final long serialVersionUID = 1L;

    public R getRow(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }
}
