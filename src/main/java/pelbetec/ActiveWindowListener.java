/*
 * Registered on the focus manager's activeWindow property. Events naming the disposed window are
 * skipped, and the first other event brings the parent to the front only if it is still showing. A
 * null parent or a null task is simply passed over.
 */
package pelbetec;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits for the active window to change away from a window being disposed, then gives the focus
 * to its parent and runs the task. It acts once and then stops listening.
 */
final class ActiveWindowListener implements PropertyChangeListener {
    private final Window dispose;
    private final Window parent;
    private final Runnable task;

    ActiveWindowListener(Window dispose, Window parent, Runnable task) {
        this.dispose = dispose;
        this.parent = parent;
        this.task = task;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getNewValue() == dispose) {
            return;
        }
        // Removed before acting, so later active-window changes do nothing; this finds it only if
        // it was added for "activeWindow" on the current focus manager.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("activeWindow", this);
        if (parent != null && parent.isShowing()) {
            parent.toFront();
        }
        if (task != null) {
            task.run();
        }
    }
}
