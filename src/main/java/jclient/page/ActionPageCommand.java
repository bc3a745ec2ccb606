/*
 * Menu-item listener that forwards each click, with its event and source component, to the wrapped
 * HotkeyAction through the client singleton.
 */
package jclient.page;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

/**
 * A page command that runs an action: choosing it runs the action for the component the event
 * came from.
 */
public class ActionPageCommand extends PageCommand {

    private final HotkeyAction action;

    public ActionPageCommand(HotkeyAction action) {
        this.action = action;
    }

    public HotkeyAction getAction() {
        return action;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A null event, or a source that is not a Component, passes null as the component instead
        // of falling back to a window.
        Component source = event != null && event.getSource() instanceof Component ? (Component) event.getSource() : null;
        try {
            action.performWithEvent(ClientApp.getInstance(), source, event);
        } catch (HotkeyException e) {
            // A refused action is logged with its name and message and otherwise swallowed.
            ArrayUtils.log("Page command " + action.getName() + " refused: " + e.getMessage());
        }
    }
}
