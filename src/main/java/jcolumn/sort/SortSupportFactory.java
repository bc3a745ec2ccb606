/*
 * Adds a mouse listener to the table header and returns a SortSupport that removes it again. On a
 * click, the view column under the pointer is mapped to its model column. The model's
 * ColumnSorter, or a new one for that column, is given the column and set on the model, and the
 * table's sort() reorders the rows.
 */
package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

import jcolumn.Column;

import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

import obtator.trader.common.SortSupport;

/**
 * Installs sorting on a table: a click on a column's header sorts the rows by that column (a
 * second click on it turns the order round) through the table's own sort().
 */
public final class SortSupportFactory {

    private SortSupportFactory() {}

    public static <T extends LayoutTable & Sortable> SortSupport create(T table) {
        final JTableHeader header = table.getTableHeader();
        final MouseAdapter listener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int view = header.columnAtPoint(e.getPoint());
                // Clicks outside any column, or on a table whose model is not a LayoutTableModel,
                // are ignored.
                if (view < 0 || !(table.getModel() instanceof LayoutTableModel)) return;
                LayoutTableModel model = (LayoutTableModel) table.getModel();
                Column column = model.getColumnAt(table.convertColumnIndexToModel(view), 0);
                if (column == null) return;
                // Reusing the model's sorter keeps its last column and direction, so a click on
                // the same header reverses the order.
                Sorter sorter = model.getSorter() instanceof ColumnSorter ? model.getSorter() : new ColumnSorter(column);
                ((ColumnSorter) sorter).select(null, column);
                model.setSorter(sorter);
                table.sort();
            }
        };
        if (header != null) header.addMouseListener(listener);
        return () -> {
            if (header != null) header.removeMouseListener(listener);
        };
    }
}
