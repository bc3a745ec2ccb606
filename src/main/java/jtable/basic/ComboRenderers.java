/*
 * Holds one shared renderer that draws a cell as a combo box holding only the cell's value.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Renderers that draw a cell as a combo box showing its value. */
public final class ComboRenderers {
    /**
     * Not instantiable; only the constant is used.
     */
    private ComboRenderers() {
    }

    /**
     * A single instance serves every table and cell that uses it.
     */
    public static final TableCellRenderer COMBO = new ComboRenderer();

    private static final class ComboRenderer implements TableCellRenderer {
        /**
         * One combo box is reused for each cell, so it is refilled on every call.
         */
        private final JComboBox<Object> m_combo = new JComboBox<Object>();

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
            // Clearing first leaves only the current value; a null value leaves the combo empty.
            m_combo.removeAllItems();
            if (value != null) {
                m_combo.addItem(value);
            }
            // Takes the table's font so the combo text matches the other cells.
            m_combo.setFont(table.getFont());
            return m_combo;
        }
    }
}
