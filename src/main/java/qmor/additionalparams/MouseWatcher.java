/*
 * Listens to AWT events and dismisses the popup on a mouse press outside it. Only presses while
 * the popup shows count. A press in the popup or any window it owns, or on the anchor or anything
 * inside the anchor, is ignored, and disposing still needs canDismiss.
 */
package qmor.additionalparams;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Closes the popup when the mouse is pressed outside it and outside its anchor, unless the popup
 * may not be dismissed now (a cell of its table is being edited).
 */
class MouseWatcher implements AWTEventListener {
    final AttachedPopup popup;

    MouseWatcher(AttachedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        // Other mouse events such as releases, moves and drags never close the popup.
        if (event.getID() != MouseEvent.MOUSE_PRESSED || !popup.isShowing()) {
            return;
        }
        // A press whose component is null cannot be placed, so it is ignored.
        Component source = ((MouseEvent) event).getComponent();
        if (source == null) {
            return;
        }
        Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
        // Presses in the popup, in a window it owns (its sidecar) or on its anchor keep it open.
        for (Window w = window; w != null; w = w.getOwner()) {
            if (w == popup) {
                return;
            }
        }
        Component anchor = AttachedPopup.anchorOf(popup);
        // The anchor and every component nested inside it keep the popup open, so a click on the
        // anchor does not close and reopen it.
        if (anchor != null && (source == anchor || SwingUtilities.isDescendingFrom(source, anchor))) {
            return;
        }
        if (popup.canDismiss()) {
            popup.dispose();
        }
    }
}
