/*
 * Starts the client against a StubServer, opens the trade log from the main menu so that a second
 * window shows, then chooses Exit and waits until the server counts no session and no window is
 * showing. A login-ended listener records the connection's error message at that moment, so a null
 * message means the login ended with no error. The helpers find a direct item of a menu by its
 * text and count the showing windows.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** Main_menu > Exit with the trade log open ends the session and closes every window. */
public class ExitJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void exitEndsTheSessionAndClosesEveryWindow() throws Exception {
        // Exactly one session must exist after logon, so that reaching 0 later is caused by the
        // exit.
        RunningProgram.waitFor(() -> server.getSessions() == 1);
        assertEquals(1, server.getSessions());
        // the login ending after the exit ends the process (Main), with 0 as it ends with no error; this test's JVM goes on
        obtator.jconnection.ConnectionConfig2 settings = ClientApp.getInstance().connectionRegistry().getConnection().getSettings();
        String[] ended = {"not ended"};
        // ended starts non-null, so the wait below can tell "not yet called" apart from "called
        // with no error message".
        settings.setLoginEndedListener(() -> ended[0] = settings.getErrorMessage());
        JMenu main = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // The menu is opened before each item lookup, so its items exist when they are searched.
        SwingUtilities.invokeAndWait(() -> main.doClick(0));
        SwingUtilities.invokeAndWait(item(main, LabelKeys.TRADE_LOG.text())::doClick);
        // With the trade log open, more than just the main frame is showing.
        RunningProgram.waitFor(() -> showing() > 1);
        SwingUtilities.invokeAndWait(() -> main.doClick(0));
        SwingUtilities.invokeAndWait(item(main, "Exit")::doClick);
        // Exit has to end the server session and close every window, the trade log included.
        RunningProgram.waitFor(() -> server.getSessions() == 0 && showing() == 0);
        assertEquals(0, server.getSessions());
        assertEquals(0, showing());
        assertFalse(ClientApp.getInstance().isConnected());
        RunningProgram.waitFor(() -> ended[0] == null);
        assertNull(ended[0]);
    }

    private static JMenuItem item(JMenu menu, String text) {
        for (java.awt.Component c : menu.getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
        }
        // assertNotNull of null always fails, with the missing text as its message, so the return
        // below is never reached.
        assertNotNull(text, null);
        return null;
    }

    private static int showing() {
        int n = 0;
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) n++;
        }
        return n;
    }
}
