package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table view whose rows are rendered whole: after the cell renderer, renderRow gives the row
 * its selection or plain colours.
 */
public class RowTableModel<R> extends TableView<R> {
    private static final long serialVersionUID = 1L;

    public RowTableModel(ColumnList columns) {
        super(columns);
    }

    public RowTableModel(ModelConfig config) {
        super(config.getColumns());
    }

    /** Colours the cell component of a row as selected or plain. */
    public void renderRow(JTable table, Component component, int viewRow, int row, boolean selected, boolean focused) {
        component.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
    }
}
