package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table view whose rows are rendered whole: after the cell renderer and its column, renderRow
 * gives a selected row the selection colours; a plain row keeps the colours its columns set.
 */
public class RowTableModel<R> extends TableView<R> {
    private static final long serialVersionUID = 1L;

    public RowTableModel(ColumnList columns) {
        super(columns);
    }

    public RowTableModel(ModelConfig config) {
        super(config.getColumns());
    }

    /** Colours the cell component of a selected row with the table's selection colours. */
    public void renderRow(JTable table, Component component, int viewRow, int row, boolean selected, boolean focused) {
        if (selected) {
            component.setBackground(table.getSelectionBackground());
            component.setForeground(table.getSelectionForeground());
        }
    }
}
