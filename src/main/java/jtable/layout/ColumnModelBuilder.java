/*
 * Turns a layout's columns into a fresh Swing column model for one table, skipping hidden columns,
 * and attaches the column listener, if one is given, once the model is built.
 */
package jtable.layout;

import javax.swing.JComponent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * Builds the column model of a table from a layout: one table column for each visible column of
 * the layout, in layout order, reading the model column of the same index. Subclasses adjust the
 * columns after the build.
 */
public class ColumnModelBuilder {

    public ColumnModelBuilder() {
    }

    /**
     * @param delegate the component the model is made for
     * @param layout the layout whose columns are shown
     * @param listener told of the model's column changes; may be null
     */
    public TableColumnModel createColumnModel(JComponent delegate, Layout layout, ColumnListener listener) {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        Columns columns = layout.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (!column.isVisible()) {
                continue;
            }
            // The model index is the column's index in the whole layout, hidden columns included:
            // with layout columns A hidden and B visible, B sits at view position 0 but reads
            // model column 1.
            TableColumn tableColumn = new TableColumn(i, column.getPreferredWidth());
            tableColumn.setIdentifier(column.getId());
            tableColumn.setHeaderValue(column.getHeaderText());
            tableColumn.setHeaderRenderer(column.getHeaderRenderer());
            model.addColumn(tableColumn);
        }
        // Added after the loop, so the listener gets none of the columnAdded events that the build
        // itself fires.
        if (listener != null) {
            model.addColumnModelListener(listener);
        }
        return model;
    }
}
