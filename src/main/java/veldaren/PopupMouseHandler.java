/*
 * Mouse listener of a PopupTextField. A press opens the popup of the field's mode, and a release
 * picks the row under the pointer; the list popup is checked before the suggestion popup.
 */
package veldaren;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import veldaren.table.ListPopup;

/**
 * Mouse presses on a {@link PopupTextField} open its popup under it: the list popup in popup
 * mode, else the suggestion popup in hotlist mode. A press is skipped once when the popup is
 * suppressed, and while the field's text was just selected as a whole. Releasing the button over
 * a row of the open popup (press, drag, release) picks that row.
 */
class PopupMouseHandler extends MouseAdapter {

    final PopupTextField<?> field;

    PopupMouseHandler(PopupTextField<?> field) {
        this.field = field;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (PopupTextField.isSuppressPopup(field)) {
            // Clearing the flag consumes the suppression, so only this one press is skipped.
            PopupTextField.setSuppressPopup(field, false);
            return;
        }
        if (PopupTextField.isSelectAllRecent(field)) {
            // Unlike suppression, this flag is left as it is; presses are skipped for as long as
            // the field reports it.
            return;
        }
        open(field);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        Point screen = e.getLocationOnScreen();
        ListPopup<?> listPopup = PopupTextField.getListPopup(field);
        if (listPopup != null && listPopup.isVisible()) {
            if (listPopup.pickAt(screen)) {
                // An edit is fired only when pickAt reports that a row was hit; for the suggestion
                // popup below, the result of pickAt is not checked.
                PopupTextField.fireEdit(field);
            }
            return;
        }
        PopupModel<?> popup = PopupTextField.getPopup(field);
        if (popup.isVisible()) {
            popup.pickAt(screen);
        }
    }

    /** Opens the popup of the field's mode just under the field. */
    static void open(PopupTextField<?> field) {
        Window parent = SwingUtilities.getWindowAncestor(field);
        // Popup mode wins over hotlist mode; with neither, a press opens nothing. The offset (0,
        // field height) is one field height down from the field's left edge.
        if (PopupTextField.isPopupEnabled(field)) {
            field.showListPopup(parent, new Point(0, field.getHeight()));
        } else if (PopupTextField.isHotlistMode(field)) {
            field.showPopup(parent, new Point(0, field.getHeight()));
        }
    }
}
