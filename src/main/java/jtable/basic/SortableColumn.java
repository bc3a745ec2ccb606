package jtable.basic;

import jtable.jtsrow.SortContext;

/**
 * A column of a table view that may sort the view's rows.
 */
public interface SortableColumn {
    /** Whether the column can sort the rows for the sort asked. */
    boolean isSortable(SortContext context);
}
