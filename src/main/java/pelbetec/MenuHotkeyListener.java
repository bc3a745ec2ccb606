/*
 * An action listener that runs a menu entry's hotkey action for the event's source component,
 * passing the event along.
 */
package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Runs the hotkey action of a menu entry when it is chosen, for the component the menu was
 * opened on (the lookups follow a popup menu to its invoker).
 */
class MenuHotkeyListener implements ActionListener {
    private final MenuHotkeyAction action;

    MenuHotkeyListener(MenuHotkeyAction action) {
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A source that is not a component passes null as the component.
        Component source = event.getSource() instanceof Component ? (Component) event.getSource() : null;
        try {
            action.getHotkeyAction().performWithEvent(ClientApp.getInstance(), source, event);
        } catch (HotkeyException e) {
            // A refusal is only logged, with the action's name and the exception message.
            ArrayUtils.log("Menu hotkey " + action.getHotkeyAction().getName() + " refused: " + e.getMessage());
        }
    }
}
