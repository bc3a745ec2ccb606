package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.ClientWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The exit item of the main menu: stores the user's settings (as closing the main window does) and
 * closes the application, its window first and then every other frame.
 */
class ExitAction extends Action2 {
    final ClientWindow window;

    ExitAction(ActionGroup group, ClientWindow window) {
        super(group);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ClientApp app = ClientApp.getInstance();
        if (ClientApp.getMainFrame() != null) {
            ClientApp.getMainFrame().saveSettings();
        }
        if (app != null) {
            app.close();
        }
        window.dispose();
        ClientApp2.disposeAll();
    }
}
