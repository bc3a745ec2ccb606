/*
 * Menu action holding its owning menu and a source for the target window; each click reads the
 * source at that moment and activates the window it yields.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientWindow;
import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The window item of the main menu (MainMenu.createWindowAction): brings the window it acts on (the
 * menu's window, or its main window) to the front. The menu enables it while pages can be made and
 * the application is ready (MainMenu.refreshState).
 */
class TimeFlags extends Action2 {
    final MainMenu menu;
    final ActionSource<ClientWindow> window;

    TimeFlags(MainMenu menu, ActionGroup group, ActionSource<ClientWindow> window) {
        super(group);
        this.menu = menu;
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ClientWindow target = window.get();
        // A null target ends the click quietly, with no message.
        if (target != null) {
            // guess: the label names only "the window"; activating it is what the owner source suggests
            target.activate();
        }
    }
}
