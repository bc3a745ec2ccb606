/*
 * Drives the page and index meter features of the running client. It fetches contract 1003 from
 * the contract cache, opens a page from the main menu, adds and selects a quote row for the
 * contract, then runs the INDEX_METER_PAGE locator and reads the meter's value labels. A second
 * locate must bring back the open meter instead of adding one. The server is started once, and any
 * meter window is disposed before it is closed. Helpers walk the windows, component trees and the
 * menu bar, building each ActionMenu they pass.
 */
package jindexmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.search.LocateListener;
import feature.search.local.locator.PageLocator;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;
import jclient.action.ActionMenu;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

/** The index meter page: the search's index meter locator opens it for the selected ticker, showing the stand-in's prices. */
public class IndexMeterJobTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // The meter is disposed first, so no meter window stays showing in the same JVM once this
        // class ends.
        SwingUtilities.invokeAndWait(() -> {
            IndexMeterPanel p = panel();
            if (p != null) SwingUtilities.getWindowAncestor(p).dispose();
        });
        server.close();
    }

    @Test
    public void locatorOpensTheSelectedTickersMeterWithLivePrices() throws Exception {
        // The cache reports the contract through a callback that completes the future; the 10 s
        // timeout fails the test rather than hanging it.
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1003, known::complete);
        Contract2 contract = known.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(item(ClientApp.getMainFrame().getJMenuBar(), LabelKeys.PAGE.text())::doClick);
        RunningProgram.waitFor(() -> ClientApp.getInstance().getPageModel() != null);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        SwingUtilities.invokeAndWait(() -> {
            // The new row is the last one, so it is selected by the index getRowCount() - 1, and
            // the locator works on that selection.
            page.addRow(new QuoteRow(null, contract));
            int row = page.getRowCount() - 1;
            page.getTable().setRowSelectionInterval(row, row);
        });
        locate();
        // Polled on the event thread, since values() reads Swing labels; it waits until no label
        // is empty, so last, bid and ask have all arrived.
        RunningProgram.waitOnEventThread(() -> panel() != null && !values(panel()).contains("")); // last, bid and ask come in ticks of their own
        IndexMeterPanel meter = panel();
        assertNotNull(meter);
        assertEquals(contract, meter.getContract());
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(meter);
        assertTrue(frame.getTitle(), frame.getTitle().contains(contract.getSymbol()));
        // the stand-in quotes a one-cent spread around its moving price
        List<String> v = RunningProgram.onEventThread(() -> values(meter));
        // Thousands separators are removed before parsing, so "4,000.25" reads as 4000.25.
        double last = Double.parseDouble(v.get(0).replace(",", "")), bid = Double.parseDouble(v.get(1).replace(",", "")),
                ask = Double.parseDouble(v.get(2).replace(",", ""));
        // Bid must lie below ask, and last within 1000 of 4000: 4000.25 passes, 5000.5 fails.
        assertTrue(v.toString(), bid < ask && Math.abs(last - 4000) < 1000);

        // located again: the open meter is brought forward, no second one
        locate();
        // An empty invokeAndWait lets the event thread handle what the locate queued, so the
        // window count below sees its effect.
        SwingUtilities.invokeAndWait(() -> { });
        int meters = 0;
        // Counts showing windows that contain a meter; one means the open meter was reused.
        for (Window w : Window.getWindows()) if (w.isShowing() && find(w) != null) meters++;
        assertEquals(1, meters);
    }

    private static void locate() throws Exception {
        SwingUtilities.invokeAndWait(() -> PageLocator.INDEX_METER_PAGE.execute(new LocateListener() {
            @Override public void onComplete(int code) { }
            // Throws, so that an error reported to the listener fails the test and isn't lost.
            @Override public void onError(String message) { throw new AssertionError(message); }
        }));
    }

    /** The texts of the meter's value labels: last, bid, ask. */
    private static List<String> values(IndexMeterPanel p) {
        List<String> out = new ArrayList<>();
        Component[] c = p.getComponents();
        // The components at odd indices 1, 3 and 5 are taken as the value labels, so the panel's
        // child order is relied on, and a component there that isn't a JLabel fails the cast.
        for (int i = 1; i < c.length; i += 2) out.add(((JLabel) c[i]).getText().trim());
        return out;
    }

    private static IndexMeterPanel panel() {
        for (Window w : Window.getWindows()) {
            // Only showing windows are searched, so a hidden meter is not counted.
            IndexMeterPanel p = w.isShowing() ? find(w) : null;
            if (p != null) return p;
        }
        return null;
    }

    /**
     * Depth-first, returning the first IndexMeterPanel in the tree, including c itself.
     */
    private static IndexMeterPanel find(Component c) {
        if (c instanceof IndexMeterPanel) return (IndexMeterPanel) c;
        if (c instanceof Container) {
            for (Component k : ((Container) c).getComponents()) {
                IndexMeterPanel f = find(k);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static JMenuItem item(Container bar, String text) throws Exception {
        // A JMenu keeps its items in its popup, so they are read with getMenuComponents;
        // getComponents would not list them.
        for (Component c : bar instanceof JMenu ? ((JMenu) bar).getMenuComponents() : bar.getComponents()) {
            // Each ActionMenu is built before its items are read, through invokeAndWait, so this
            // helper must not be called on the event thread, where invokeAndWait throws.
            if (c instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) c)::ensureBuilt);
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
            JMenuItem i = c instanceof JMenu ? item((JMenu) c, text) : null;
            if (i != null) return i;
        }
        return null;
    }
}
