package jtable.basic;

import java.util.List;

/**
 * The rows a table view holds; a view's RowStore is one.
 */
public interface RowCollection<R> {
    /** The rows as an editable list, in display order. */
    List<R> getList();
}
