/*
 * Wheel listener bound to one field; all wheel handling is left to PopupTextField.handleWheel.
 */
package veldaren;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Turning the mouse wheel over a {@link PopupTextField} steps its value when it has a stepper.
 */
class WheelListener implements MouseWheelListener {

    final PopupTextField<?> field;

    WheelListener(PopupTextField<?> field) {
        this.field = field;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Passes the field as well, since the handling method is static.
        PopupTextField.handleWheel(field, e);
    }
}
