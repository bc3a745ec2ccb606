/*
 * A global key dispatcher that turns key presses into hotkey actions. It handles only KEY_PRESSED
 * events. The client-hooks keystroke is tried first, in any component. Otherwise it finds the
 * hotkey handler of the focused component and scans its manager's hotkeys for an exact key and
 * modifier match. Returning true tells AWT the event is handled, so no component receives it.
 */
package pelbetec;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import jclient.ClientApp;

import jutils.ArrayUtils;

import trader.common.hotkey.HotkeyHandler;

/**
 * Runs the hotkeys: a key press in a component that does not take the key as input is matched
 * against the hotkeys of the component's hotkey handler, and the matching action runs.
 */
final class HotkeyKeyDispatcher implements KeyEventDispatcher {

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Typed and released events pass through untouched, so a bound key fires once per press.
        if (e.getID() != KeyEvent.KEY_PRESSED) {
            return false;
        }
        Component c = e.getComponent();
        if (c != null && jclient.ClientHooks.KEY.equals(javax.swing.KeyStroke.getKeyStrokeForEvent(e))) {
            // the client hooks (the developer simulations' dialog) run in any window
            e.consume();
            // Every registered hook runs; one that throws is warned about, and the rest still run.
            for (HotkeyAction hook : jclient.ClientHooks.registry) {
                try {
                    hook.perform(ClientApp.getInstance(), c);
                } catch (HotkeyException he) {
                    ArrayUtils.warn(he.toString());
                }
            }
            return true;
        }
        // Keys the component takes as input, such as text typed in a field, are left to it.
        if (c == null || !HotkeyHelper.shouldConsumeKey(c, e)) {
            return false;
        }
        HotkeyHandler hh = HotkeyAction.findHotkeyHandler(c);
        if (hh == null || hh.getHotkeyMgr() == null) {
            return false;
        }
        for (Hotkey hotkey : hh.getHotkeyMgr().getHotkeys()) {
            // The modifiers must match exactly, so Shift+B does not fire a hotkey bound to plain
            // B. Only the first matching hotkey runs.
            if (!hotkey.isMouse() && hotkey.getCode() == e.getKeyCode() && hotkey.getModifiers() == e.getModifiers()) {
                e.consume();
                try {
                    hotkey.getAction().performWithEvent(ClientApp.getInstance(), c, e);
                } catch (HotkeyException he) {
                    ArrayUtils.warn(he.toString());
                }
                // The key counts as handled even when the action refused to run.
                return true;
            }
        }
        return false;
    }
}
