/*
 * Handles keys for a PopupTextField that has two popups, the suggestion list popup and the mode
 * popup; the suggestion popup wins when both are visible. Keys are consumed only when a popup is
 * affected, so unhandled keys still reach the surrounding table or form.
 */
package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import veldaren.table.ListPopup;

/**
 * Keys of a {@link PopupTextField}: down and up open the popup of its mode, or move the selection
 * in the open one; enter picks the selected row of the open popup, or else commits the text to
 * the edit listeners; escape closes the popups.
 */
class KeyListenerAdapter extends KeyAdapter {

    final PopupTextField<?> field;

    KeyListenerAdapter(PopupTextField<?> field) {
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        ListPopup<?> listPopup = PopupTextField.getListPopup(field);
        // open is chosen before the key is handled: the visible suggestion list first, then the
        // visible mode popup, else null.
        ListPopup<?> open = listPopup != null && listPopup.isVisible() ? listPopup
                : PopupTextField.getPopup(field).isVisible() ? PopupTextField.getPopup(field) : null;
        switch (e.getKeyCode()) {
        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_UP:
            if (open == null) {
                PopupMouseHandler.open(field);
                // The key stays with the table or form when no popup opened.
                ListPopup<?> opened = PopupTextField.getListPopup(field);
                if ((opened != null && opened.isVisible()) || PopupTextField.getPopup(field).isVisible()) {
                    e.consume();
                }
            } else {
                // Down moves one row ahead, up one row back.
                open.moveSelection(e.getKeyCode() == KeyEvent.VK_DOWN ? 1 : -1);
                e.consume();
            }
            break;
        case KeyEvent.VK_ENTER:
            // When pickSelected reports false, the typed text is committed as if no popup were
            // open, and enter is not consumed on that path.
            if (open != null && open.pickSelected()) {
                // A pick in the suggestion popup tells the edit listeners itself.
                if (open == listPopup) {
                    PopupTextField.fireEdit(field);
                }
                e.consume();
            } else {
                field.hideListPopups();
                PopupTextField.fireEdit(field);
            }
            break;
        case KeyEvent.VK_ESCAPE:
            // Escape is left alone when no popup is open, so a table or dialog can still use it.
            if (open != null) {
                field.hideListPopups();
                e.consume();
            }
            break;
        default:
            break;
        }
    }
}
