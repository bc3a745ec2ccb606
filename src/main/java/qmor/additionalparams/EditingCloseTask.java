/*
 * Returns the focus to the table after its popup closed, but only when no cell editor is active at
 * that moment.
 */
package qmor.additionalparams;

import javax.swing.JTable;

/**
 * After the popup of a table cell closed, gives the focus back to the table, unless an edit
 * started in the meantime.
 */
class EditingCloseTask implements Runnable {
    final AttachedPopup popup;
    final JTable table;

    EditingCloseTask(AttachedPopup popup, JTable table) {
        this.popup = popup;
        this.table = table;
    }

    @Override
    public void run() {
        // If an edit began in the meantime, requesting focus could pull focus away from the
        // editor, so the table is left alone.
        if (!table.isEditing()) {
            table.requestFocusInWindow();
        }
    }
}
