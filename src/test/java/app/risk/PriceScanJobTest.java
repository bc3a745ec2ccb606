/*
 * Checks price scans two ways. End to end, it opens the analytics workspace against a StubServer
 * and a PscanServerStub and reads the Price_Scan report dialog. Directly, it asks a
 * PscanTransporter for two scans served by its own stub. The class setup starts both servers,
 * points the client at the scan server through the pscan.endpoint system property, and clears that
 * property after the last test. The report text is parsed into price=value pairs per contract, and
 * each contract's value-to-price ratio must stay constant along its line.
 */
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
    /**
     * The shared scan server; port 0 lets it bind any free port, which is read back with getPort.
     */
    private static pscanstub.PscanServerStub pscan;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
        pscan = new pscanstub.PscanServerStub(0, server::getClosingPrice); // its scans center on the trading stand-in's closing prices
        pscan.start();
        // Set after start so getPort reports the bound port.
        System.setProperty("pscan.endpoint", "127.0.0.1:" + pscan.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before the servers stop, so later classes in the same JVM do not reach a stopped
        // server.
        System.clearProperty("pscan.endpoint");
        server.close();
        pscan.stop();
    }

    /** The analytics workspace's Price_Scan report asks the price-scan server for the shown positions and shows each position's value along its scan (ABC 100 and XYZ 50 shares: 100 and 50 times the price). */
    @Test
    public void priceScanOfTheAccountPositions() throws Exception {
        RunningProgram.waitFor(() -> jalrotor.PortfolioType.IB.portfolio().getPositionCount() == 3);
        SwingUtilities.invokeAndWait(() -> new PortfolioAnalyticsAction().perform(ClientApp.getInstance(), ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> PortfolioAnalysisController.getInstance().getActiveHolder() != null
                && PortfolioAnalysisController.getInstance().getActiveHolder().isShowing());
        ActivePortfolioHolder workspace = PortfolioAnalysisController.getInstance().getActiveHolder();
        // Menu positions are fixed here: the second menu's third item opens the report, so
        // reordering that menu breaks the test.
        SwingUtilities.invokeAndWait(() -> workspace.getJMenuBar().getMenu(1).getItem(2).doClick());
        RunningProgram.waitFor(() -> scanDialog() != null);
        JDialog dialog = scanDialog();
        assertNotNull(dialog);
        // The report is an option pane whose message is the scan text, one line per contract.
        String text = String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
        java.util.Map<String, Double> slopes = new java.util.HashMap<>();
        for (String line : text.split("\n")) {
            // The regex ":? " splits on ": " or on a space, giving the contract id and then
            // price=value pairs; for example, "1001: 10=1000 20=2000" gives the ratios 1000/10 =
            // 100 and 2000/20 = 100.
            String[] f = line.split(":? ");
            for (int i = 1; i < f.length; i++) {
                String[] xy = f[i].split("=");
                double slope = Double.parseDouble(xy[1]) / Double.parseDouble(xy[0]);
                // The first ratio on a line is kept, and each later one must match it within 1e-6,
                // so a value that is not proportional to price fails with the line as the message.
                slopes.putIfAbsent(f[0], slope);
                assertEquals(line, slopes.get(f[0]), slope, 1e-6); // a stock's or future's value moves with the price
            }
        }
        // Three contracts appear; 1001 and 1002 hold 100 and 50 shares, so their value over price
        // equals the share count.
        assertEquals(text, 3, slopes.size());
        assertEquals(text, 100, slopes.get("1001"), 1e-6);
        assertEquals(text, 50, slopes.get("1002"), 1e-6);
        SwingUtilities.invokeAndWait(dialog::dispose);
        SwingUtilities.invokeAndWait(workspace::dispose);
    }

    /** Two option scans asked under one scenario before either goes out are each sent with their own spot (1001 at 100, 1002 at 200). */
    @Test
    public void twoScansOfOneScenarioKeepTheirOwnSpot() throws Exception {
        // A separate server on its own free port, so this test's transporter does not share the
        // class's scan server.
        pscanstub.PscanServerStub own = new pscanstub.PscanServerStub(0);
        own.start();
        try {
            zentalix.PscanTransporter transporter = zentalix.PscanTransporter.getInstance("127.0.0.1", own.getPort());
            java.util.Map<Integer, Double> spots = new java.util.concurrent.ConcurrentHashMap<>();
            java.util.concurrent.CountDownLatch both = new java.util.concurrent.CountDownLatch(2);
            transporter.addPscanTransporterObserver(new zentalix.PscanTransporterObserverITF() {
                @Override public void onTPSRejected(zentalix.PscanTransporterITF.PscanServerType type, String label, com.ib.jolt.ref.contract.ContractID conid, String msg) { }
                @Override public void onTPSReady(zentalix.PscanTransporterITF.PscanServerType type, String label, java.util.List<calvarel.ia.TheoreticalPriceSet> tps) {
                    // Each returned set records its underlying mid price under its contract id and
                    // counts the latch down once, so the latch opens after two sets.
                    for (calvarel.ia.TheoreticalPriceSet set : tps) { spots.put(set.getConid().getConid(), set.getUnderlyingMidPrice()); both.countDown(); }
                }
                @Override public void onClosingVolReady(zentalix.PscanTransporterITF.PscanServerType type, java.util.Map<com.ib.jolt.ref.contract.ContractID, Double> vol) { }
            });
            synchronized (transporter) { // both are asked before the first goes out
                // The two requests share type and label S1 and differ only in contract and spot
                // (100 and 200), so if the two were merged under one spot, both sets would carry
                // the same mid price.
                transporter.requestTps(zentalix.PscanTransporterITF.PscanServerType.DYNAMIC, "S1", null, 100d, java.util.Map.of(new com.ib.jolt.ref.contract.ContractID(1001), new zentalix.DynPscanParams(0.3, 5)));
                transporter.requestTps(zentalix.PscanTransporterITF.PscanServerType.DYNAMIC, "S1", null, 200d, java.util.Map.of(new com.ib.jolt.ref.contract.ContractID(1002), new zentalix.DynPscanParams(0.3, 5)));
            }
            // The await result is not checked; if a set is missing, its spots entry is absent and
            // the matching assertion fails.
            both.await(10, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(String.valueOf(spots), 100, spots.get(1001), 1e-6);
            assertEquals(String.valueOf(spots), 200, spots.get(1002), 1e-6);
        } finally {
            // Stopped even when an assertion fails, so its port is freed.
            own.stop();
        }
    }

    /**
     * Matches by title, the localized Price_Scan text from ji18n.Language, so the lookup follows
     * the current language.
     */
    private static JDialog scanDialog() {
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ji18n.Language.get("Price_Scan").equals(((JDialog) w).getTitle()))
                return (JDialog) w;
        return null;
    }
}
