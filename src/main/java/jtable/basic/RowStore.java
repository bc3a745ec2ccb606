package jtable.basic;

/**
 * The rows of a table view, in display order.
 */
public class RowStore<R> extends RowList<R> {
    private static final long serialVersionUID = 1L;

    public R getRow(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }
}
