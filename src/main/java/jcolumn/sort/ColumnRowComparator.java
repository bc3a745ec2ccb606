/*
 * Compares two rows through a ColumnSorter built for one column. With a fixed column, that column
 * decides in the chosen direction. Otherwise each Column of the page model is tried in order,
 * ascending, until one tells the rows apart. Entries that are not a Column are skipped, and rows
 * equal on every column compare as 0.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.PageTableModel;
import jclient.RowItem;

import jcolumn.Column;

/**
 * Orders rows by one column, or, with no column given, by the page's columns from left to right:
 * the first column whose values differ decides.
 */
public class ColumnRowComparator extends RowComparator {
    private final Column m_column;
    private final boolean m_descending;

    /** Orders by all the page's columns, ascending. */
    public ColumnRowComparator(PageTableModel model) {
        this(model, null, false);
    }

    public ColumnRowComparator(PageTableModel model, Column column, boolean descending) {
        super(model);
        m_column = column;
        m_descending = descending;
    }

    @Override
    public int compare(RowItem r0, RowItem r1) {
        if (m_column != null) {
            return order(m_column, m_descending).compare(r0, r1);
        }
        PageTableModel model = getPageModel();
        for (int c = 0; c < model.getColumnCount(); c++) {
            Object column = model.getColumn(c);
            if (column instanceof Column) {
                // The direction here is always ascending; m_descending applies only to a fixed
                // column.
                int result = order((Column) column, false).compare(r0, r1);
                if (result != 0) {
                    return result;
                }
            }
        }
        return 0;
    }

    private static Comparator<RowItem> order(Column column, boolean descending) {
        ColumnSorter sorter = new ColumnSorter(column);
        // Passing a key sets the direction directly, so the sorter's toggling on a repeated column
        // never takes part.
        sorter.select(new SortKey(column.getId(), descending), column);
        return sorter;
    }
}
