/*
 * Starts the client against a StubServer, opens a chart for contract 1001 and checks that the
 * window's first menu offers every class in IndicatorPlugin.indicatorClasses. It then clicks the
 * simple moving average item and waits until its line reaches the last bar. The last line value is
 * compared with a 9-bar mean of closes, and the line's paint must survive the renderer being
 * replaced. The helpers read the line, bars and window from the live AWT and JFreeChart state on
 * every call, because the inner chart panel can be rebuilt.
 */
package com.ib.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ib.chart.ChartWindow;
import com.ib.indicators.sma.SimpleMovingAvgIndicator;

import jclient.ChartSupport;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import solleza.data.HighLowDataSeries;
import stubserver.StubServer;

/** The indicators IndicatorPlugin registered at the start are offered by a chart window and drawn over its bars. */
public class IndicatorPluginJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @After
    public void closeCharts() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ChartWindow) w.dispose();
            }
        });
    }

    /** The chart window's indicators menu lists the 22 indicators; picking the simple moving average draws it from the farm's bars. */
    @Test
    public void indicatorsMenuAddsMovingAverage() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        Contract2 contract = abc.get(10, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        // Both the window and its inner chart panel must exist before the menu is read.
        RunningProgram.waitFor(() -> window() != null && window().getChartPanel().getChartPanel() != null);
        ChartWindow window = window();

        JMenu indicators = window.getJMenuBar().getMenu(0);
        // There is one menu item per registered indicator class, so the expected count follows the
        // plugin's array.
        assertEquals(IndicatorPlugin.indicatorClasses.length, indicators.getItemCount());
        // The name is taken from a new SimpleMovingAvgIndicator, so the lookup follows whatever
        // that class reports.
        String name = new SimpleMovingAvgIndicator().getDisplayName();
        JMenuItem sma = null;
        for (int i = 0; i < indicators.getItemCount(); i++) {
            // There is no break, so if two items share the name the last one is used.
            if (name.equals(indicators.getItem(i).getText())) sma = indicators.getItem(i);
        }
        assertNotNull(sma);
        JMenuItem item = sma;
        SwingUtilities.invokeAndWait(item::doClick);

        // the chart asks for its bars again and draws the average's line over them
        RunningProgram.waitFor(() -> line(window) != null && line(window).getItemCount(0) > 0
                && line(window).getXValue(0, line(window).getItemCount(0) - 1) == bars(window).getItem(bars(window).getItemCount() - 1).getStartTime());
        // The line and bars are read again after the wait, because the helpers look up the current
        // plot on each call.
        XYDataset line = line(window);
        HighLowDataSeries bars = bars(window);
        double sum = 0;
        // With 100 bars, for example, this sums the closes of items 91 to 99, so the last line
        // value must equal that sum divided by 9.
        for (int i = bars.getItemCount() - 9; i < bars.getItemCount(); i++) { // the panel's default length: 9 bars
            sum += bars.getItem(i).getClose();
        }
        assertEquals(sum / 9, line.getYValue(0, line.getItemCount(0) - 1), 1e-9);

        // the line keeps its colour when the chart is drawn again (the live bar every 2 s)
        XYPlot plot = window.getChartPanel().getChartPanel().getChart().getXYPlot();
        // The current renderer is kept by identity; the wait ends once index 1 holds a different
        // renderer object.
        Object first = plot.getRenderer(1);
        java.awt.Paint paint = ((org.jfree.chart.renderer.AbstractRenderer) first).lookupSeriesPaint(0);
        RunningProgram.waitFor(() -> plot.getRenderer(1) != null && plot.getRenderer(1) != first);
        // The replacement renderer must report the same series-0 paint as the one captured before.
        assertEquals(paint, ((org.jfree.chart.renderer.AbstractRenderer) plot.getRenderer(1)).lookupSeriesPaint(0));
    }

    private static XYDataset line(ChartWindow window) {
        if (window.getChartPanel().getChartPanel() == null) return null; // made again while the bars load again
        XYPlot plot = window.getChartPanel().getChartPanel().getChart().getXYPlot();
        // Index 1 exists only after an indicator is added. With just the bar dataset the helper
        // returns null, so the wait continues.
        return plot.getDatasetCount() > 1 ? plot.getDataset(1) : null;
    }

    private static HighLowDataSeries bars(ChartWindow window) {
        return window.getChartPanel().getDataSource().getMainSeries();
    }

    private static ChartWindow window() {
        for (Window w : Window.getWindows()) {
            // The first showing chart window is returned; closeCharts disposes chart windows after
            // each test, so earlier ones are not left open.
            if (w instanceof ChartWindow && w.isShowing()) return (ChartWindow) w;
        }
        return null;
    }
}
