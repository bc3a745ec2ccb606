/*
 * Menu action that ends the whole client. The main frame's settings are saved first. Then the
 * server connection is closed and told to shut the application down, or, without a connection, the
 * application is closed directly. Finally every window is disposed.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.ClientWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The exit item of the main menu: stores the user's settings (as closing the main window does), shuts
 * the application down and ends its session, then closes its window and every other one.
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
        // Settings are written before anything is closed, while the main frame still holds them.
        if (ClientApp.getMainFrame() != null) {
            ClientApp.getMainFrame().saveSettings();
        }
        // A missing application or connection leads to the next branch; with neither, only the
        // windows are disposed.
        obtator.jconnection.ServerConnection session = app == null ? null : app.connectionRegistry().getConnection();
        if (session != null) {
            session.close(true);           // the session ends by design: no reconnect
            session.shutdownApplication(); // the launcher closes the application, its data farms and frames
        } else if (app != null) {
            app.close();
        }
        // The menu's own window goes first, then the registry's frames, and then every window AWT
        // still knows, which also reaches any window the two earlier steps missed.
        window.dispose();
        ClientApp2.disposeAll();
        for (java.awt.Window other : java.awt.Window.getWindows()) {
            other.dispose(); // the windows no registry holds (the trade log ...) close with it
        }
    }
}
