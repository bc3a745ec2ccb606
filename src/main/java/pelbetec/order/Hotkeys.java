/*
 * Gives an order panel a key listener that finds the hotkey handler for the pressed key's
 * component. It runs the action of the first keyboard hotkey whose key code and modifiers both
 * equal the event's. The event is consumed before the action runs, and a HotkeyException from the
 * action is only logged as a warning.
 */
package pelbetec.order;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkeys of an order panel: a key pressed in the panel runs the action the window's hotkey
 * manager binds to that key and its modifiers.
 */
public final class Hotkeys {
    private Hotkeys() {
    }

    /** @return a key listener that runs the window's hotkeys for the keys pressed in the component it is added to */
    public static KeyListener create() {
        return new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // A key already consumed by another listener runs no hotkey here; with no handler
                // or no manager the key is left alone.
                HotkeyHandler handler = e.isConsumed() ? null : HotkeyAction.findHotkeyHandler(e.getComponent());
                if (handler == null || handler.getHotkeyMgr() == null) {
                    return;
                }
                for (Hotkey hotkey : handler.getHotkeyMgr().getHotkeys()) {
                    // The modifiers must be equal, not merely included, so Ctrl+Shift+F5 does not
                    // match a hotkey bound to Ctrl+F5; mouse hotkeys never match a key.
                    if (!hotkey.isMouse() && hotkey.getCode() == e.getKeyCode() && hotkey.getModifiers() == e.getModifiers()) {
                        e.consume();
                        try {
                            hotkey.getAction().performWithEvent(ClientApp.getInstance(), e.getComponent(), e);
                        } catch (HotkeyException he) {
                            ArrayUtils.warn(he.toString());
                        }
                        // Only the first matching hotkey in the manager's list runs, even if later
                        // ones match too.
                        return;
                    }
                }
            }
        };
    }
}
