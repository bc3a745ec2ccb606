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

    /** The tool bar's Crosshair item shows the crosshair lines on the chart and the chart's setting keeps it; a second click hides them. */
    @Test
    public void toolbarCrosshairShowsCrosshair() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        String crosshair = ji18n.Language.get("Crosshair");
        RunningProgram.waitFor(() -> window() != null && window().getChartPanel().getChartPanel() != null && button(window(), crosshair) != null);
        org.jfree.chart.plot.XYPlot plot = window().getChartPanel().getChartPanel().getChart().getXYPlot();
        assertTrue(!plot.isDomainCrosshairVisible());
        SwingUtilities.invokeAndWait(() -> button(window(), crosshair).doClick());
        assertTrue(plot.isDomainCrosshairVisible() && plot.isRangeCrosshairVisible());
        assertTrue(window().getChartPanel().getChartSettings().isShowCrosshair());
        SwingUtilities.invokeAndWait(() -> button(window(), crosshair).doClick());
        assertTrue(!plot.isDomainCrosshairVisible() && !window().getChartPanel().getChartSettings().isShowCrosshair());
    }

    /** The tool bar's configure entry (its right-click menu) lists its items; an item unticked there leaves the tool bar. */
    @Test
    public void toolbarConfigureHidesItem() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        String refresh = ji18n.Language.get("Refresh");
        RunningProgram.waitFor(() -> window() != null && button(window(), refresh) != null);
        java.awt.Component bar = find(window(), com.ib.chart.gui.ChartToolBar.class);
        SwingUtilities.invokeAndWait(() -> bar.dispatchEvent(new java.awt.event.MouseEvent(bar, java.awt.event.MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
        String configure = ji18n.Language.get("configure_toolbar_Txt");
        RunningProgram.waitFor(() -> menuItem(configure) != null);
        SwingUtilities.invokeLater(() -> menuItem(configure).doClick());
        RunningProgram.waitFor(() -> dialogBox(refresh) != null);
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JCheckBox box = dialogBox(refresh);
            box.setSelected(false);
            button(SwingUtilities.getWindowAncestor(box), javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick();
        });
        try {
            RunningProgram.waitFor(() -> button(window(), refresh) == null);
            assertNotNull(button(window(), ji18n.Language.get("Crosshair")));
        } finally { // the window config is the charts' shared default: the item is shown again for the other tests
            for (Object item : window().getChartPanel().getChartSettings().getWindowConfig().getToolbarItems()) {
                if (refresh.equals(item.toString())) ((cybezo.settings.ChartToolbarItem) item).setChartActionEnabled(true);
            }
        }
    }

    private static <T> T find(java.awt.Container parent, Class<T> type) {
        for (java.awt.Component c : parent.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing menu item of the text. */
    private static javax.swing.JMenuItem menuItem(String text) {
        for (javax.swing.MenuElement path : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
            for (javax.swing.MenuElement e : path.getSubElements()) {
                if (e instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) e).getText())) return (javax.swing.JMenuItem) e;
            }
        }
        for (Window w : Window.getWindows()) {
            javax.swing.JPopupMenu popup = w.isShowing() ? find(w, javax.swing.JPopupMenu.class) : null;
            for (java.awt.Component c : popup == null ? new java.awt.Component[0] : popup.getComponents()) {
                if (c instanceof javax.swing.JMenuItem && c.isShowing() && text.equals(((javax.swing.JMenuItem) c).getText())) return (javax.swing.JMenuItem) c;
            }
        }
        return null;
    }

    /** The check box of the text in a showing dialog. */
    private static javax.swing.JCheckBox dialogBox(String text) {
        for (Window w : Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing()) {
                javax.swing.AbstractButton b = button(w, text);
                if (b instanceof javax.swing.JCheckBox) return (javax.swing.JCheckBox) b;
            }
        }
        return null;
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
