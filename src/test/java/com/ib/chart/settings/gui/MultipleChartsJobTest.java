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

/** Job 18: the create-multiple-charts dialog opens a chart window a contract row, each with its bars from the farm. */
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

    @Test
    public void okOpensAChartPerContract() throws Exception {
        ChartPoint abc = new ChartPoint(contract(1001)), xyz = new ChartPoint(contract(1002));
        MultipleChartsDialog[] dialog = new MultipleChartsDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new MultipleChartsDialog(ClientApp.getMainFrame(), 2, WindowCreationPolicy.grid(1, 1), abc, xyz));
        assertTrue(dialog[0].isShowing());
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> ok[0] = dialog[0].onOk());
        assertTrue(ok[0]);
        RunningProgram.waitFor(() -> charted().size() == 2);
        assertEquals(Set.of("ABC", "XYZ"), charted());
    }

    /** The symbols of the chart windows showing bars. */
    private static Set<String> charted() {
        Set<String> symbols = new TreeSet<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof ChartWindow && w.isShowing() && ((ChartWindow) w).getChartPanel().getChartPanel() != null) {
                symbols.add(((ChartWindow) w).getChartPanel().getDataSource().getMainSeries().getSymbol());
            }
        }
        return symbols;
    }

    private static Contract2 contract(int conid) throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, contract::complete);
        return contract.get(10, TimeUnit.SECONDS);
    }
}
