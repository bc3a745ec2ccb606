/*
 * Column sorter for the orders table that also keeps the table and an initial sort key; only the
 * model and the view go to ColumnSorter.
 */
package feature.activitymonitor.ui;

import jclient.PageTableModel;

import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortKey;

import jtable.basic.PageView;

/** Sorts the orders of an activity monitor orders table by the chosen column; it may start on a given sort. */
class OrdersPageSorter extends ColumnSorter {
    final OrdersActivityTable table;
    final SortKey initial;

    OrdersPageSorter(OrdersActivityTable table, PageTableModel model, PageView view, SortKey initial) {
        super(model, view);
        this.table = table;
        this.initial = initial;
    }
}
