/*
 * Turns a toolbar menu button click into a plain ActionEvent for a callback. The button becomes
 * the source and the mode's string form the command, while the ticker type and the context are not
 * passed on.
 */
package ia.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ApplicationMode;
import jclient.page.PageToolbarAction;

import jtoolbar.ToolbarContext;
import jtoolbar.ToolbarMenuButton;

import trader.tab.TickerType;

/**
 * The click of an action menu button (IaGuiTools.createActionMenuButton): the callback is told,
 * with the button as the source and the application mode as the command.
 */
class ActionMenuListener implements PageToolbarAction {

    final IaGuiTools owner;
    final ApplicationMode mode;
    final ActionListener callback;

    ActionMenuListener(IaGuiTools owner, ApplicationMode mode, ActionListener callback) {
        this.owner = owner;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void perform(ToolbarMenuButton button, TickerType type, ToolbarContext context) {
        // A null callback makes the click do nothing.
        if (callback != null) {
            // String.valueOf turns a null mode into the text null rather than failing.
            callback.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, String.valueOf(mode)));
        }
    }
}
