/*
 * Closes the popup when the permanent focus moves to an unrelated window. It ignores non-component
 * values and a hidden popup, climbs the owner chain of the focused window to spare the popup and
 * the windows it owns, spares the anchor's window, and disposes only when canDismiss allows it.
 */
package qmor.additionalparams;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Follows the permanent focus owner: when the focus goes to a window that is neither the popup,
 * one it owns, nor the window of its anchor, the popup closes.
 */
class FocusChangeListener implements PropertyChangeListener {
    final AttachedPopup popup;
    final KeyboardFocusManager focusManager;

    FocusChangeListener(AttachedPopup popup, KeyboardFocusManager focusManager) {
        this.popup = popup;
        this.focusManager = focusManager;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        Object value = evt.getNewValue();
        // A null focus owner, or any value that is not a Component, leaves the popup as it is, and
        // so does a popup that is not showing.
        if (!(value instanceof Component) || !popup.isShowing()) {
            return;
        }
        // When a component and not a window got the focus, its enclosing window is used, and it
        // may be null when the component is not in one.
        Window focused = value instanceof Window ? (Window) value : SwingUtilities.getWindowAncestor((Component) value);
        // Walking getOwner means focus in a dialog owned by a window the popup owns still counts
        // as inside the popup.
        for (Window w = focused; w != null; w = w.getOwner()) {
            if (w == popup) {
                return;
            }
        }
        Component anchor = AttachedPopup.anchorOf(popup);
        // Only the exact window of the anchor is spared, and a null anchor skips this check.
        if (anchor != null && focused == SwingUtilities.getWindowAncestor(anchor)) {
            return;
        }
        if (popup.canDismiss()) {
            popup.dispose();
        }
    }
}
