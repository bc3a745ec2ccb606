/*
 * Narrows the row's columns to those the user asked for and sorts them: ids are collected,
 * OrderTable filters the row item's columns by them, and a ColumnSorter orders the result.
 */
package qmor.additionalparams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jcolumn.Column;

/**
 * Picks the columns the additional parameters table of a row shows, in display order.
 */
class ColumnFilter {
    private final OrderTableContext context;
    private final ColumnSorter sorter = new ColumnSorter();

    ColumnFilter(OrderTableContext context) {
        this.context = context;
    }

    /** The columns to show for the row, given the columns the user asked for. */
    List<Column> filter(Set<Column> visible) {
        Set<Integer> ids = new HashSet<Integer>();
        // Null asks for nothing, and the filter then gets an empty id set.
        if (visible != null) {
            for (Column column : visible) {
                ids.add(column.getId());
            }
        }
        return sorter.sort(OrderTable.filterColumns(context.getRowItem(), ids));
    }
}
