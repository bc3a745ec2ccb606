/*
 * Starts one StubServer for the whole class and closes it after the last test. Grants the scanner
 * feature with a FIX-style message, then clicks the scanner toolbar button. Waits until some
 * showing frame's selected tab is a WintabTab whose view is on screen. The helper scans every
 * frame on each call, so the test reads the tab only after the wait has passed.
 */
package veldaren.wintab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jfix.FixMessage;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.tab.TabModel;

/** A toolbar item opens a window of tabs; its wintab tab shows the tool's view in the window. */
public class WindowTabsJobTest {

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
    public void toolbarOpensATabWindowShowingItsView() throws Exception {
        // the server's allowed features list (the scanner granted), as it comes on the order session
        ClientApp.getInstance().processMessage(new FixMessage("6542=SCANNER"));
        ToolbarButton button = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.SCANNER);
        // invokeAndWait runs the click on the Swing event thread and blocks until it has run;
        // whatever the click opens is awaited by the condition on the next line.
        SwingUtilities.invokeAndWait(button.getButton()::doClick);
        RunningProgram.waitFor(() -> tab() != null && tab().getView() != null && tab().getView().isShowing());
        WintabTab tab = tab();
        assertNotNull(tab);
        assertTrue(((java.awt.Component) tab.getTabView()).isShowing());
        assertTrue(tab.getView().isShowing());
        // Identity comparison: the tab itself must be the selected component of its frame's tab
        // pane.
        assertTrue(tab.getFrame().getTabPane().getSelectedComponent() == tab);
    }

    private static WintabTab tab() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f instanceof TabModel && ((TabModel) f).getSelectedTab() instanceof WintabTab) {
                return (WintabTab) ((TabModel) f).getSelectedTab();
            }
        }
        return null;
    }
}
