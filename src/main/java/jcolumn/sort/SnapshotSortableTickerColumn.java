/*
 * Makes a ticker column sortable by number. computeSortValue returns getTickDetails, which
 * defaults to the column's numericValue for the row, so a subclass can change the sort order by
 * overriding getTickDetails alone. getSnapshotDetails simply returns the row's order details.
 */
package jcolumn.sort;

import jclient.OrderDetails;
import jclient.RowItem;

import jcolumn.TickerColumn;

/**
 * A ticker column that can be sorted from snapshot ticks: the sort value is the row's tick value
 * for this column.
 */
public abstract class SnapshotSortableTickerColumn extends TickerColumn {

    protected SnapshotSortableTickerColumn(int id, int titleId) {
        super(id, titleId);
    }

    protected SnapshotSortableTickerColumn(int id, int titleId, int[] group) {
        super(id, titleId, group);
    }

    /** The row's details from the last snapshot, whatever the row keeps alive. */
    protected OrderDetails getSnapshotDetails(RowItem row) {
        return getOrderDetails(row);
    }

    /** The tick value of the row for this column; its numeric value by default. */
    protected double getTickDetails(RowItem row) {
        return numericValue(row);
    }

    @Override
    public double computeSortValue(RowItem row) {
        return getTickDetails(row);
    }
}
