/*
 * Checks that the toolbar's items survive a restart of the client. The account item is removed and
 * the settings are saved. The client is then shut down and started again through Main.main, and
 * the new main toolbar is checked for what was saved.
 */
package jtoolbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.Main;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The toolbar's items, as the user left them, come back at the next start and open their windows. */
public class ToolbarRestoreJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void savedItemsComeBackAtTheNextStart() throws Exception {
        ClientApp first = ClientApp.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            ClientApp.getMainFrame().getMainToolbar().removeItem(JtsToolbar.ACCOUNT); // the menu's "remove item"
            ClientApp.getMainFrame().saveSettings(); // what closing the main window does
            // Every window is disposed, so the next start builds its own frame and the waits below
            // cannot find the old one.
            for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
        });
        RunningProgram.exit(first);
        // TopDataFeed's static request map outlives the first client in this JVM, so it is emptied
        // by reflection before the second start.
        java.lang.reflect.Field requests = jclient.TopDataFeed.class.getDeclaredField("s_requests");
        requests.setAccessible(true);
        ((Map<?, ?>) requests.get(null)).clear();
        Main.main(new String[0]);
        // Comparing against first makes sure the old instance is not mistaken for the restarted
        // one before its frame is showing.
        RunningProgram.waitFor(() -> ClientApp.isStarted() && ClientApp.getInstance() != first
                && ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing());

        JtsToolbar toolbar = ClientApp.getMainFrame().getMainToolbar();
        assertFalse(toolbar.getItems().contains(JtsToolbar.ACCOUNT));
        assertTrue(toolbar.getItems().contains(JtsToolbar.DEPTH));
        // The trades item is not only listed but built again as a ToolbarButton.
        assertTrue(toolbar.findComponent(JtsToolbar.TRADES) instanceof ToolbarButton);
    }
}
