/*
 * DefaultCellEditor over a text field or a combo box; only the text field editor gets extra
 * handling.
 */
package veldaren;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Swing's default cell editor; a text field editor starts with its whole text selected, so typing
 * replaces the value.
 */
public class JTSCellEditor extends DefaultCellEditor {

    public JTSCellEditor(JTextField textField) {
        super(textField);
    }

    public JTSCellEditor(JComboBox<?> comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Selecting all the text after the base class has put the cell's value in makes the first
        // typed key replace the value instead of adding to it; a combo box editor is returned as
        // it is.
        if (c instanceof JTextField) {
            ((JTextField) c).selectAll();
        }
        return c;
    }
}
