/*
 * Keeps the row under the pointer selected in whichever of the field's two popups is open while
 * the mouse drags from the field. The list popup is checked before the suggestion popup.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import veldaren.table.ListPopup;

/**
 * Dragging from a {@link PopupTextField} into its open popup selects the row under the pointer,
 * so that releasing the button there picks it.
 */
class MotionListener extends MouseMotionAdapter {

    final PopupTextField<?> field;

    MotionListener(PopupTextField<?> field) {
        this.field = field;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        ListPopup<?> listPopup = PopupTextField.getListPopup(field);
        if (listPopup != null && listPopup.isVisible()) {
            listPopup.selectAt(e.getLocationOnScreen());
            // Returning here keeps one drag from moving the selection in both popups at once.
            return;
        }
        PopupModel<?> popup = PopupTextField.getPopup(field);
        if (popup.isVisible()) {
            popup.selectAt(e.getLocationOnScreen());
        }
    }
}
