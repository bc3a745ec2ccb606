package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import pelbetec.PortfolioAnalyticsAction;
import stubserver.StubServer;

public class PriceScanJobTest {

    private static StubServer server;
    private static pscanstub.PscanServerStub pscan;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        pscan = new pscanstub.PscanServerStub(0, server::getClosingPrice); // its scans center on the trading stand-in's closing prices
        pscan.start();
        System.setProperty("pscan.endpoint", "127.0.0.1:" + pscan.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("pscan.endpoint");
        server.close();
        pscan.stop();
    }

    /** Job 24: the analytics workspace's Price_Scan report asks the price-scan server for the shown positions and shows each position's value along its scan (ABC 100 and XYZ 50 shares: 100 and 50 times the price). */
    @Test
    public void priceScanOfTheAccountPositions() throws Exception {
        RunningProgram.waitFor(() -> jalrotor.PortfolioType.IB.portfolio().getPositionCount() == 3);
        SwingUtilities.invokeAndWait(() -> new PortfolioAnalyticsAction().perform(ClientApp.getInstance(), ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> PortfolioAnalysisController.getInstance().getActiveHolder() != null
                && PortfolioAnalysisController.getInstance().getActiveHolder().isShowing());
        ActivePortfolioHolder workspace = PortfolioAnalysisController.getInstance().getActiveHolder();
        SwingUtilities.invokeAndWait(() -> workspace.getJMenuBar().getMenu(1).getItem(2).doClick());
        RunningProgram.waitFor(() -> scanDialog() != null);
        JDialog dialog = scanDialog();
        assertNotNull(dialog);
        String text = String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
        java.util.Map<String, Double> slopes = new java.util.HashMap<>();
        for (String line : text.split("\n")) {
            String[] f = line.split(":? ");
            for (int i = 1; i < f.length; i++) {
                String[] xy = f[i].split("=");
                double slope = Double.parseDouble(xy[1]) / Double.parseDouble(xy[0]);
                slopes.putIfAbsent(f[0], slope);
                assertEquals(line, slopes.get(f[0]), slope, 1e-6); // a stock's or future's value moves with the price
            }
        }
        assertEquals(text, 3, slopes.size());
        assertEquals(text, 100, slopes.get("1001"), 1e-6);
        assertEquals(text, 50, slopes.get("1002"), 1e-6);
        SwingUtilities.invokeAndWait(dialog::dispose);
        SwingUtilities.invokeAndWait(workspace::dispose);
    }

    private static JDialog scanDialog() {
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ji18n.Language.get("Price_Scan").equals(((JDialog) w).getTitle()))
                return (JDialog) w;
        return null;
    }
}
