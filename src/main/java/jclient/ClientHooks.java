/*
 * Gathers the hotkey actions that tools register and the key stroke that runs them in the client's
 * windows.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hooks the client offers in its windows: actions that tools (the developer simulations)
 * register here, to be run from a window of the client.
 */
public final class ClientHooks {

    /**
     * A copy-on-write list, so tools may register while a window iterates the list, without
     * locking; each iteration sees a snapshot.
     */
    public static final List<pelbetec.HotkeyAction> registry = new CopyOnWriteArrayList<pelbetec.HotkeyAction>();

    /** The key that runs the hooks in any window of the client (picked here: Ctrl+Alt+Shift+S). */
    public static final javax.swing.KeyStroke KEY = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S,
            java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.ALT_DOWN_MASK | java.awt.event.InputEvent.SHIFT_DOWN_MASK);

    private ClientHooks() {
    }
}
