/*
 * Compares order rows by the column and direction that the stored sort settings give.
 */
package feature.activitymonitor.ui;

import jclient.PageTableModel;
import jclient.RowItem;

import jcolumn.sort.ColumnRowComparator;
import jcolumn.sort.RowComparator;
import jcolumn.sort.SortKey;
import jcolumn.sort.SortKeyProvider;

/** Orders the rows of an orders page by the column and direction its sort key gives. */
class OrdersRowComparator extends RowComparator {
    private final ColumnRowComparator byColumn;

    OrdersRowComparator(OrdersActivitySortModel sortModel, PageTableModel page) {
        super(page);
        SortKey key = new OrdersSortKeyProvider(page).getSortKey();
        // The key is read only once, here, and its column id is turned into a column through the
        // sort model. With no key, every pair compares as 0.
        byColumn = key == null ? null : new ColumnRowComparator(page, sortModel.columnFor(key.getColumnId()), key.isDescending());
    }

    @Override
    public int compare(RowItem a, RowItem b) {
        return byColumn == null ? 0 : byColumn.compare(a, b);
    }
}
