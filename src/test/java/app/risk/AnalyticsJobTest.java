package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import pelbetec.PortfolioAnalyticsAction;
import stubserver.StubServer;

public class AnalyticsJobTest {

    private static StubServer server;
    private static odmstub.OdmServerStub odm;

    @BeforeClass
    public static void startProgram() throws Exception {
        odm = new odmstub.OdmServerStub(0);
        odm.start();
        System.setProperty("odm.port", String.valueOf(odm.getPort()));
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
        odm.stop();
    }

    /** Job 24: the portfolio analytics action opens the analytics workspace window on the account's 3 positions; its margin report comes from the on-demand stand-in. */
    @Test
    public void analyticsActionOpensTheWorkspaceOnThePositions() throws Exception {
        RunningProgram.waitFor(() -> jalrotor.PortfolioType.IB.portfolio().getPositionCount() == 3);
        SwingUtilities.invokeAndWait(() -> new PortfolioAnalyticsAction().perform(ClientApp.getInstance(), ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> PortfolioAnalysisController.getInstance().getActiveHolder() != null
                && PortfolioAnalysisController.getInstance().getActiveHolder().isShowing());
        ActivePortfolioHolder workspace = PortfolioAnalysisController.getInstance().getActiveHolder();
        assertNotNull(workspace);
        assertTrue(workspace.isShowing());
        JTable table = (JTable) ((javax.swing.JScrollPane) workspace.getContentPane().getComponent(0)).getViewport().getView();
        assertEquals(3, table.getRowCount());
        SwingUtilities.invokeAndWait(() -> workspace.getJMenuBar().getMenu(1).getItem(0).doClick());
        java.net.URL report = new java.net.URL("http://127.0.0.1:" + odm.getPort() + "/report/1");
        RunningProgram.waitFor(() -> { try { return ((java.net.HttpURLConnection) report.openConnection()).getResponseCode() == 200; } catch (java.io.IOException e) { return false; } });
        assertTrue(new String(report.openStream().readAllBytes()).contains("<h1>margin</h1>"));
    }
}
