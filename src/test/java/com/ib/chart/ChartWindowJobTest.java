package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ChartSupport;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import solleza.data.HighLowDataSeries;

/** Job 17: a chart window of a contract, its bars from the stand-in's historical data farm. */
public class ChartWindowJobTest {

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
                if (w instanceof ChartWindow) w.dispose();
            }
        });
    }

    /** The chart command's opener (NewChartAction -> ChartSupport) shows the contract's bars, as the stand-in's farm computed them. */
    @Test
    public void chartOfContractShowsFarmBars() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> window() != null && window().getChartPanel().getChartPanel() != null);
        ChartWindow window = window();
        assertNotNull(window);
        HighLowDataSeries bars = window.getChartPanel().getDataSource().getMainSeries();
        assertTrue(bars.getItemCount() > 10);
        assertEquals("ABC", bars.getSymbol());
        assertTrue(window.getChartPanel().getChartPanel().isShowing());
    }

    /** The window's tool bar shows its default items; its Refresh item asks the farm for the bars again. */
    @Test
    public void toolbarRefreshReloadsBars() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        RunningProgram.waitFor(() -> window() != null && window().getChartPanel().getDataSource().isLoaded()
                && button(window(), ji18n.Language.get("Refresh")) != null);
        HighLowDataSeries before = window().getChartPanel().getDataSource().getMainSeries();
        SwingUtilities.invokeAndWait(() -> button(window(), ji18n.Language.get("Refresh")).doClick());
        RunningProgram.waitFor(() -> window().getChartPanel().getDataSource().getMainSeries() != before
                && window().getChartPanel().getDataSource().isLoaded());
        assertEquals("ABC", window().getChartPanel().getDataSource().getMainSeries().getSymbol());
        assertTrue(window().getChartPanel().getDataSource().getMainSeries().getItemCount() > 10);
    }

    /** The tool bar's Buy button makes a buy order of the chart's contract in the session's orders. */
    @Test
    public void toolbarBuyMakesOrderOfChartContract() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        String buy = ((pelbetec.HotkeyAction) com.ib.chart.action.ChartActionContext.getBuyAction()).getTitle();
        RunningProgram.waitFor(() -> window() != null && window().getChartPanel().getDataSource().isLoaded() && button(window(), buy) != null);
        int before = ClientApp.getInstance().getOrderManager().getOrders().size();
        SwingUtilities.invokeAndWait(() -> button(window(), buy).doClick());
        RunningProgram.waitFor(() -> ClientApp.getInstance().getOrderManager().getOrders().size() > before);
        jclient.SelectionModel order = ClientApp.getInstance().getOrderManager().getOrders().get(before);
        assertEquals("ABC", order.getContract().getSymbol());
        assertTrue(order.isBuy());
    }

    /** The showing button of the text in the component tree. */
    private static javax.swing.AbstractButton button(java.awt.Container parent, String text) {
        for (java.awt.Component c : parent.getComponents()) {
            if (c instanceof javax.swing.AbstractButton && c.isShowing() && text.equals(((javax.swing.AbstractButton) c).getText())) {
                return (javax.swing.AbstractButton) c;
            }
            if (c instanceof java.awt.Container) {
                javax.swing.AbstractButton found = button((java.awt.Container) c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ChartWindow window() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ChartWindow && w.isShowing()) return (ChartWindow) w;
        }
        return null;
    }
}
