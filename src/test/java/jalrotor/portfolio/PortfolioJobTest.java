package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarButton;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class PortfolioJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Job 22: the toolbar's Account button opens the account window; its portfolio shows the stand-in's 3 positions. */
    @Test
    public void accountButtonOpensThePortfolioWithThePositions() throws Exception {
        ToolbarButton account = (ToolbarButton) ClientApp.getMainFrame().findComponent(JtsToolbar.ACCOUNT);
        assertNotNull(account);
        SwingUtilities.invokeAndWait(account.getButton()::doClick);
        jalrotor.AccountFactory factory = (jalrotor.AccountFactory) ClientApp.getInstance().getFactories().getAccount();
        RunningProgram.waitFor(() -> factory.getPortfolio() != null && factory.getPortfolio().getTable().getRowCount() == 3);
        PortfolioPanel portfolio = factory.getPortfolio();
        assertNotNull(portfolio);
        assertTrue(portfolio.isShowing() || SwingUtilities.getWindowAncestor(portfolio.getFrame()).isShowing());
        assertEquals(3, portfolio.getTable().getRowCount());
        SwingUtilities.invokeAndWait(factory::hideWindow);
    }
}
