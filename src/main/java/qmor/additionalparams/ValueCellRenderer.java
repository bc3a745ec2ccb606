/*
 * Renders the value column from the model's cell for the row instead of from the passed value.
 */
package qmor.additionalparams;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the value column: the cell's text and icon, grey when the value cannot be edited.
 */
class ValueCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The super call runs first so selection colors, border and font are set before the
        // cell-specific overrides.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // With another model type the default rendering of value is kept unchanged.
        if (table.getModel() instanceof ColumnCellTableModel) {
            ColumnCell cell = ((ColumnCellTableModel) table.getModel()).getCellAt(row);
            setText(cell.getText());
            setIcon(cell.getIcon());
            setToolTipText(cell.getTooltip());
            // The foreground is set after the super call, so a disabled value stays dark gray even
            // in a selected row.
            setForeground(cell.isEnabled() ? OrderTable.getBlackColor() : OrderTable.getDarkGrayColor());
        }
        return this;
    }
}
