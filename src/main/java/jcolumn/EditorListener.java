/*
 * Listens on one input column's popup text field. An event ends the cell edit only when the column
 * currently has an editor and the event came from that same field. Events from any other source
 * are ignored.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.TableCellEditor;

import veldaren.PopupTextField;

/**
 * Hears a value committed in an input column's text editor (a popup pick, or enter) and ends the
 * cell edit, so the table stores the field's text in the cell.
 */
class EditorListener implements ActionListener {
    final AbstractDNInputColumn<?> column;
    final PopupTextField<?> field;

    EditorListener(AbstractDNInputColumn<?> column, PopupTextField<?> field) {
        this.column = column;
        this.field = field;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TableCellEditor editor = column.getEditor();
        if (editor != null && e.getSource() == field) {
            editor.stopCellEditing();
        }
    }
}
