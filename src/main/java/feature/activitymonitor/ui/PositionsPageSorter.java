/*
 * Column sorter for the positions page table: it hands the model and view to ColumnSorter and
 * keeps the owning table in a package-visible field.
 */
package feature.activitymonitor.ui;

import jclient.PageTableModel;

import jcolumn.sort.ColumnSorter;

import jtable.basic.PageView;

/** Sorts the positions of an activity monitor positions table by the chosen column. */
class PositionsPageSorter extends ColumnSorter {
    final PortfolioPositionsTable table;

    PositionsPageSorter(PortfolioPositionsTable table, PageTableModel model, PageView view) {
        super(model, view);
        this.table = table;
    }
}
