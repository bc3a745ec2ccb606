/*
 * Opens MultipleChartsDialog for contracts 1001 and 1002 against a StubServer, sets its volume
 * options and accepts it. It then checks that one chart window opens per contract, each with its
 * bars and the chosen volume sub-plot height. Contracts come from the client's contract cache
 * through a future. The dialog is built and driven on the Swing event thread, and chart windows
 * are found by scanning Window.getWindows.
 */
package com.ib.chart.settings.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import belvalio.chart.ChartPoint;
import com.ib.chart.ChartWindow;
import cybezo.settings.WindowCreationPolicy;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The create-multiple-charts dialog opens a chart window a contract row, each with its bars from the farm. */
public class MultipleChartsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Closes the windows the test opened. */
    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ChartWindow || w instanceof MultipleChartsDialog) w.dispose();
            }
        });
    }

    /** The charts keep the volume pane height chosen in the dialog as their volume sub-plot height. */
    @Test
    public void okOpensAChartPerContract() throws Exception {
        // Each contract is fetched from the cache and wrapped in a ChartPoint, which is how the
        // dialog receives its rows.
        ChartPoint abc = new ChartPoint(contract(1001)), xyz = new ChartPoint(contract(1002));
        MultipleChartsDialog[] dialog = new MultipleChartsDialog[1];
        // Building the dialog also shows it, as the next assertion checks. The one-element array
        // lets the lambda hand the dialog back.
        SwingUtilities.invokeAndWait(() -> dialog[0] = new MultipleChartsDialog(ClientApp.getMainFrame(), 2, WindowCreationPolicy.grid(1, 1), abc, xyz));
        assertTrue(dialog[0].isShowing());
        SwingUtilities.invokeAndWait(() -> { // volume shown, in a small pane
            javax.swing.JCheckBox volume = find(dialog[0], javax.swing.JCheckBox.class, b -> b.getText().equals(ji18n.Language.get("Show_volume")));
            // Clicked only when unchecked, because doClick toggles the box and would otherwise
            // turn volume off.
            if (!volume.isSelected()) volume.doClick();
            // The size combo box is told apart from other combo boxes by its first item being a
            // ChartSize.
            find(dialog[0], javax.swing.JComboBox.class, b -> b.getItemAt(0) instanceof belvalio.chart.ChartSize).setSelectedItem(belvalio.chart.ChartSize.SMALL);
        });
        boolean[] ok = new boolean[1];
        // onOk is called directly instead of pressing a button, and its boolean result must be
        // true.
        SwingUtilities.invokeAndWait(() -> ok[0] = dialog[0].onOk());
        assertTrue(ok[0]);
        // The wait ends when two windows have a built chart panel; the TreeSet makes the symbol
        // comparison independent of order.
        RunningProgram.waitFor(() -> charted().size() == 2);
        assertEquals(Set.of("ABC", "XYZ"), charted());
        for (Window w : Window.getWindows()) {
            if (w instanceof ChartWindow && w.isShowing()) {
                // SMALL, chosen in the dialog, must come out as a height of 1 for the Volume
                // sub-plot of every showing chart.
                assertEquals(1, ((ChartWindow) w).getChartPanel().getChartSettings().getSubplotHeight("Volume")); // the chart's saved sub-plot height
            }
        }
    }

    private static <T> T find(java.awt.Container parent, Class<T> type, java.util.function.Predicate<T> test) {
        for (java.awt.Component c : parent.getComponents()) {
            // Only descendants are tested, never parent itself, and the first depth-first match
            // that passes the predicate is returned.
            if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
            T found = c instanceof java.awt.Container ? find((java.awt.Container) c, type, test) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The symbols of the chart windows showing bars. */
    private static Set<String> charted() {
        Set<String> symbols = new TreeSet<>();
        for (Window w : Window.getWindows()) {
            // A window counts as charted once its inner chart panel exists; windows still loading
            // are left out.
            if (w instanceof ChartWindow && w.isShowing() && ((ChartWindow) w).getChartPanel().getChartPanel() != null) {
                symbols.add(((ChartWindow) w).getChartPanel().getDataSource().getMainSeries().getSymbol());
            }
        }
        return symbols;
    }

    private static Contract2 contract(int conid) throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        // Waits up to 10 s for the cache's callback. On timeout, get throws TimeoutException and
        // the test fails.
        ClientApp.getInstance().getContractCache().requestContract(conid, contract::complete);
        return contract.get(10, TimeUnit.SECONDS);
    }
}
