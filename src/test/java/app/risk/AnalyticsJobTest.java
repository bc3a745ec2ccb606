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

    /** The portfolio analytics action opens the analytics workspace window on the account's 3 positions; its margin and lending-yield reports come from the on-demand stand-in; a saved portfolio file is picked and shown. */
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
        assertTrue(new String(report.openStream().readAllBytes()).contains("<h1>margin</h1><p>margin: 3 positions"));
        // the lending yield is answered without a report page: the answer is shown as it is
        SwingUtilities.invokeAndWait(() -> workspace.getJMenuBar().getMenu(1).getItem(1).doClick());
        RunningProgram.waitFor(() -> lendingYieldDialog() != null);
        javax.swing.JDialog dialog = lendingYieldDialog();
        assertNotNull(dialog);
        SwingUtilities.invokeAndWait(dialog::dispose);
        // a saved what-if portfolio file is picked in the workspace's portfolio box and shown
        java.io.File dir = ActivePortfolioHolder.portfolioDir();
        dir.mkdirs();
        java.nio.file.Files.writeString(new java.io.File(dir, "whatif.port.xml").toPath(),
                "<Portfolio><Position conid=\"1001\" size=\"7\" avgCost=\"49\"/><Position conid=\"1002\" size=\"-3\" avgCost=\"100\"/></Portfolio>");
        ia.gui.PortfolioComboBox box = (ia.gui.PortfolioComboBox) workspace.getJMenuBar().getComponent(2);
        SwingUtilities.invokeAndWait(() -> {
            // the box gains the focus (told to its listeners: the focus manager drops a focus event of a window that isn't focused)
            for (java.awt.event.FocusListener l : box.getFocusListeners()) l.focusGained(new java.awt.event.FocusEvent(box, java.awt.event.FocusEvent.FOCUS_GAINED));
            box.setSelectedItem("whatif");
        });
        RunningProgram.waitFor(() -> table.getRowCount() == 2);
        assertEquals(2, table.getRowCount());
        assertEquals(7.0, table.getValueAt(0, 2));
        SwingUtilities.invokeAndWait(workspace::dispose);
    }

    /** With risk analysis on and the risk feed started by the analytics action, a position added to a real portfolio after its reset is registered once the feed has reset the portfolio. */
    @Test
    public void aPositionAddedAfterAResetReachesTheAnalysis() throws Exception {
        SwingUtilities.invokeAndWait(() -> new PortfolioAnalyticsAction().perform(ClientApp.getInstance(), ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> jalvatra.portfolio.JalvaTraManager.getInstance().isStarted() && PortfolioAnalysisController.getInstance().getActiveHolder() != null);
        SwingUtilities.invokeAndWait(PortfolioAnalysisController.getInstance().getActiveHolder()::dispose);
        ClientApp.getInstance().setFlag("riskAnalysis", true);
        Portfolio portfolio = new Portfolio("resetting", true);
        PortfolioAnalyzer analyzer = PortfolioAnalysisController.getInstance().getOrCreateState(portfolio);
        PortfolioRiskHierarchy before = analyzer.getHierarchy();
        portfolio.reset();
        RunningProgram.waitFor(() -> analyzer.getHierarchy() != before); // the analysis started over
        java.util.concurrent.CountDownLatch feed = new java.util.concurrent.CountDownLatch(1);
        jalvatra.portfolio.JalvaTraManager.getInstance().post(feed::countDown); // the feed reset the portfolio
        feed.await();
        java.util.concurrent.CountDownLatch monitor = new java.util.concurrent.CountDownLatch(1);
        IaManager.getInstance().getMonitor().submit(monitor::countDown); // and the analysis heard it
        monitor.await();
        portfolio.addPosition(new DebugFlags(1001, 5, 30));
        com.ib.jolt.ref.contract.ContractID abc = new com.ib.jolt.ref.contract.ContractID(1001);
        // the analysis registers the position: it asks for the contract (the query stays pending while the contract is looked up) and then holds it in its hierarchy
        RunningProgram.waitFor(() -> !PortfolioAnalyzer.getPendingQueries(analyzer).isEmpty() || analyzer.getHierarchy().hasNode(abc));
        ClientApp.getInstance().setFlag("riskAnalysis", false);
        analyzer.shutdown();
    }

    /** The risk check reads its feature's flag: the feature constant is set though the features' enum loaded first. */
    @Test
    public void theRiskCheckReadsItsFeature() throws Exception {
        PortfolioAnalysisController.getInstance().updateRiskCheck();
    }

    private static javax.swing.JDialog lendingYieldDialog() {
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof javax.swing.JDialog && w.isShowing() && ((javax.swing.JDialog) w).getContentPane().getComponentCount() > 0
                    && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane pane
                    && String.valueOf(pane.getMessage()).startsWith("lendingyield: 3 positions"))
                return (javax.swing.JDialog) w;
        return null;
    }
}
