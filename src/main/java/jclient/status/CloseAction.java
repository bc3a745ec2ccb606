/*
 * Popup menu action bound to one window button; choosing it calls the button's onClose, and its
 * label comes from the action group passed to the menu action base.
 */
package jclient.status;

import java.awt.event.ActionEvent;

import trader.action.MenuAction;
import trader.common.tag.ActionGroup;

/**
 * The close item of a window button's popup: the window is asked to close.
 */
class CloseAction extends MenuAction {
    final WindowButton button;

    CloseAction(WindowButton button, ActionGroup label) {
        super(label);
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        button.onClose();
    }
}
