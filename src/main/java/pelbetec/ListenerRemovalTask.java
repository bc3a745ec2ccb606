/*
 * A Runnable that, when run, unregisters the active-window property listener from the keyboard
 * focus manager current at that moment.
 */
package pelbetec;

import java.awt.KeyboardFocusManager;

/**
 * Stops an active-window listener from listening.
 */
final class ListenerRemovalTask implements Runnable {
    private final ActiveWindowListener listener;

    ListenerRemovalTask(ActiveWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("activeWindow", listener);
    }
}
