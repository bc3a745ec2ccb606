/*
 * Popup menu action bound to one window button; choosing it calls the button's onShow, and its
 * label comes from the action group given to the menu action base.
 */
package jclient.status;

import java.awt.event.ActionEvent;

import trader.action.MenuAction;
import trader.common.tag.ActionGroup;

/**
 * The restore item of a window button's popup: the window is restored and shown.
 */
class RestoreAction extends MenuAction {
    final WindowButton button;

    RestoreAction(WindowButton button, ActionGroup label) {
        super(label);
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        button.onShow();
    }
}
