/*
 * Matches a key press against the hotkeys of the handler found for the builder's panel. The first
 * match runs with the client app, the panel and the event.
 */
package feature.configure.order.attached;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.order.OrderComponent;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkeys of a panel holding order components: a key pressed outside an order component runs
 * the matching hotkey of the panel's hotkey handler; keys typed into an order component stay its
 * input.
 */
class HotkeyListener extends KeyAdapter {
    final PanelBuilder builder;

    HotkeyListener(PanelBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        Component source = e.getComponent();
        // Returns early for order components and already-consumed events, so those keys keep their
        // own handling.
        if (source instanceof OrderComponent || e.isConsumed()) {
            return;
        }
        HotkeyHandler handler = HotkeyAction.findHotkeyHandler(builder.getPanel());
        // Without a handler or manager there is nothing to match, so the key passes through
        // untouched.
        if (handler == null || handler.getHotkeyMgr() == null) {
            return;
        }
        for (Hotkey hotkey : handler.getHotkeyMgr().getHotkeys()) {
            // Mouse hotkeys are skipped. Key code and modifiers must both match exactly, so Ctrl+S
            // does not fire a hotkey bound to plain S.
            if (!hotkey.isMouse() && hotkey.getCode() == e.getKeyCode() && hotkey.getModifiers() == e.getModifiers()) {
                // Consumed before the action runs, so the key stays consumed even if the action
                // fails.
                e.consume();
                try {
                    hotkey.getAction().performWithEvent(ClientApp.getInstance(), builder.getPanel(), e);
                } catch (HotkeyException he) {
                    // A failing hotkey only produces a warning and does not propagate.
                    ArrayUtils.warn(he.toString());
                }
                return;
            }
        }
    }
}
