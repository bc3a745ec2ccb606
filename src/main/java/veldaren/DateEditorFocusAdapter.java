/*
 * Ends the date cell edit when the field regains focus while the editor's focus watcher is active
 * and more than PopupTextField.FOCUS_GAP_MS has passed since the editor's last edit time.
 */
package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DateEditorFocusAdapter extends FocusAdapter {

    final JTSDateCellEditor editor;

    DateEditorFocusAdapter(JTSDateCellEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void focusGained(FocusEvent event) {
        if (!JTSDateCellEditor.getFocusWatcher(editor).isActive())
            return;

        // With the 500 ms gap, focus regained 800 ms after the last edit stops editing; after 300
        // ms the edit continues.
        long delayMillis = System.currentTimeMillis() - JTSDateCellEditor.getLastEditTime(editor);
        if (delayMillis > PopupTextField.FOCUS_GAP_MS)
            editor.stopCellEditing();
    }
}
