package lannovio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** Job 6: the main window's depth toolbar item opens the market depth window; it then shows the book of a contract. */
public class MarketDepthJobTest {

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
    public void depthToolbarItemOpensTheMarketDepthWindow() throws Exception {
        ToolbarButton depth = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.DEPTH);
        SwingUtilities.invokeAndWait(depth.getButton()::doClick);
        RunningProgram.waitFor(() -> window() != null);
        DepthBookController window = window();
        assertNotNull(window);

        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ((MarketDepthWindow) window.getRestrictedWindow()).show(contract));
        RunningProgram.waitFor(() -> window.getTitle().contains("ABC"));
        assertTrue(window.getTitle(), window.getTitle().contains("ABC"));
        assertTrue(window.getTable().getRowCount() == 1);
        SwingUtilities.invokeAndWait(window::dispose);
    }

    private static DepthBookController window() {
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f instanceof DepthBookController && f.isShowing()) return (DepthBookController) f;
        }
        return null;
    }
}
