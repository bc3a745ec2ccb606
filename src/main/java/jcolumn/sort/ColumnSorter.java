/*
 * Sorts rows by a single column and remembers the selected column and direction, so a repeated
 * select can reverse the order. select stores both and drops the cached comparator; buildSort
 * rebuilds it through byColumn, and compare builds it lazily when it is missing. applySort sorts
 * the page model's rows and fires a data change. The static sort does the same for a table's
 * TableView model without a sorter instance.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.RowItem;

import jcolumn.Column;

import jtable.basic.PageView;
import jtable.basic.TableView;

/**
 * Sorts a page's rows by one column: by the column's sort value for a sortable column, otherwise
 * by the text of its value. Rows without a value stay last.
 */
public class ColumnSorter extends PageSorter {
    private Column m_column;
    private boolean m_descending;
    /**
     * The comparator for m_column and m_descending; it is null after each select until buildSort
     * or compare rebuilds it.
     */
    private Comparator<RowItem> m_order;

    public ColumnSorter(PageTableModel model, PageView page) {
        super(model, page);
    }

    /** A sorter by the given column, ascending. */
    public ColumnSorter(Column column) {
        // With no page model, applySort returns at once, so a sorter made here serves only as a
        // comparator.
        super(null, null);
        m_column = column;
    }

    /** Sorts the rows of the table's model by the column now. */
    public static void sort(SortableColumn column, CustomTable table, boolean descending) {
        TableView<RowItem> model = (TableView<RowItem>) table.getModel();
        model.getRows().sort(byColumn(column, descending));
        model.fireTableDataChanged();
    }

    @Override
    public boolean isSortActive(Sortable column) {
        return column != null && column == m_column;
    }

    @Override
    public SortHandler select(SortKey key, Sortable column) {
        // A key gives the direction; a click on the sorted column again turns it round.
        if (key != null) {
            m_descending = key.isDescending();
        } else {
            // With no key, selecting the current column again flips the direction (ascending
            // becomes descending); any other column starts ascending.
            m_descending = column == m_column && !m_descending;
        }
        m_column = (Column) column;
        // Clearing the cache makes the next compare or applySort use the new column and direction.
        m_order = null;
        return this;
    }

    @Override
    public boolean isDescending() {
        return m_descending;
    }

    @Override
    public void buildSort() {
        m_order = byColumn(m_column, isDescending());
    }

    @Override
    public void applySort() {
        PageTableModel model = getPageModel();
        if (model == null || m_column == null) {
            return;
        }
        // The comparator is rebuilt on every apply, so the sort always follows the current
        // selection.
        buildSort();
        model.getRows().sort(m_order);
        model.fireTableDataChanged();
    }

    @Override
    public int compare(RowItem r0, RowItem r1) {
        if (m_order == null) {
            buildSort();
        }
        return m_order.compare(r0, r1);
    }

    private static Comparator<RowItem> byColumn(Object column, boolean descending) {
        if (column instanceof SortableColumn) {
            SortableColumn sortable = (SortableColumn) column;
            return (r0, r1) -> {
                double v0 = sortable.sortValue(r0);
                double v1 = sortable.sortValue(r1);
                // A row without a value (MAX_VALUE) is compared ascending in both directions, so
                // it ends last even in a descending sort; two such rows compare equal.
                if (v0 == Double.MAX_VALUE || v1 == Double.MAX_VALUE) {
                    return Double.compare(v0, v1);
                }
                return descending ? Double.compare(v1, v0) : Double.compare(v0, v1);
            };
        }
        Column plain = (Column) column;
        return (r0, r1) -> {
            Object v0 = plain == null ? null : plain.getValue(r0);
            Object v1 = plain == null ? null : plain.getValue(r1);
            // Missing values go last in both directions; with no column every value is null, and
            // all rows compare equal.
            if (v0 == null || v1 == null) {
                return v0 == v1 ? 0 : v0 == null ? 1 : -1;
            }
            // Values are compared as text ignoring case, so numbers order as strings: "10" comes
            // before "9".
            int c = String.valueOf(v0).compareToIgnoreCase(String.valueOf(v1));
            return descending ? -c : c;
        };
    }
}
