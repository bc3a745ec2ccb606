/*
 * An application-wide AWT listener that closes a ListOverlay without a selection. It does so when
 * focus moves to a component that is neither inside nor related to the overlay, or when the mouse
 * is pressed outside both the overlay and its target. It does nothing while the overlay has no
 * target.
 */
package veldaren.overlay;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Watches focus and mouse events of the whole application: the drop down closes without a
 * selection when the focus moves to an unrelated component or the mouse is pressed outside both
 * the target and the drop down.
 */
class FocusTrackingListener implements AWTEventListener {
    final ListOverlay<?> owner;

    FocusTrackingListener(ListOverlay<?> owner) {
        this.owner = owner;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        Object source = event.getSource();
        // Events from sources that are not components, and all events while there is no target,
        // are ignored.
        if (!(source instanceof Component c) || owner.getTarget() == null) {
            return;
        }
        if (event.getID() == FocusEvent.FOCUS_GAINED) {
            // Focus moving within the overlay or its target keeps the list open, and so does focus
            // moving to a component the overlay accepts as related.
            if (!isInside(c) && !owner.isRelatedFocus(c)) {
                owner.cancel();
            }
        } else if (event.getID() == MouseEvent.MOUSE_PRESSED) {
            // Mouse presses are tested only against the overlay and its target; pressing on a
            // related component still closes the list.
            if (!isInside(c)) {
                owner.cancel();
            }
        }
    }

    private boolean isInside(Component c) {
        // isDescendingFrom also returns true when the component is the overlay or the target
        // itself.
        return SwingUtilities.isDescendingFrom(c, owner) || SwingUtilities.isDescendingFrom(c, owner.getTarget());
    }
}
