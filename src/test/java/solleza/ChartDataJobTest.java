/*
 * Each test drives the running program against a stub server that is started once for the class
 * and closed after it. A test opens a chart window on the event thread, polls until the chart's
 * model or data source is ready, and then compares what the chart holds with values the stub
 * server reports. After every test, all chart windows are disposed on the event thread, so the
 * window() lookup, which returns the first showing chart window, finds only the next test's chart.
 */
package solleza;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartModel;

import jclient.ChartSupport;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import solleza.data.TimeScale;
import solleza.settings.UnitStep;
import stubserver.StubServer;

/** What a chart window asks of the historical data farm besides its bars. */
public class ChartDataJobTest {

    /**
     * Shared by every test in the class: it is set before the first test runs and closed after the
     * last one.
     */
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
    public void closeWindows() throws Exception {
        // invokeAndWait blocks until the windows are disposed, so a chart left over from this test
        // cannot be the one window() finds in the next test.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ChartWindow) w.dispose();
            }
        });
    }

    /** A chart opening on a contract asks when its data starts: weekly bars can be loaded from the farm's first bar on, not before. */
    @Test
    public void chartOpenAsksHeadTimestamp() throws Exception {
        Contract2 contract = contract(1002);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        // The model is set asynchronously after openChart returns, so this polls on the event
        // thread; window() is checked for null first so the chained getters cannot throw.
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getContext().getChartModel() != null);
        ChartModel model = window().getChartPanel().getContext().getChartModel();
        UnitStep week = new UnitStep(1, TimeScale.WEEK);
        // The head timestamp arrives asynchronously, so the start time is polled until it equals
        // the farm's first bar for contract 1002 before the assertion reads it once more.
        RunningProgram.waitFor(() -> ItemFormatter.getStartTime(false, week, model.getChartSettings(), model.getContracts()) == server.getFirstBarTime(1002));
        assertEquals(server.getFirstBarTime(1002), ItemFormatter.getStartTime(false, week, model.getChartSettings(), model.getContracts()));
    }

    /** A chart closed while its head timestamp is asked, then one opened on another contract: the second gets its own contract's start, not the first's late answer. */
    @Test
    public void closedChartsLateHeadTimestampIsNotTheNextOnes() throws Exception {
        solleza.headtime.HeadTimestampService heads = ClientApp.getInstance().getServices().getHeadTimestampService();
        // The request for contract 1001 is destroyed at once, and nothing ever reads its future;
        // any late answer it gets must not reach the callback of the request for 1003.
        heads.requestHeadTimestamp(new belvalio.chart.ChartPoint(contract(1001)), null, false, value(new CompletableFuture<>())).destroy();
        CompletableFuture<Long> second = new CompletableFuture<>();
        heads.requestHeadTimestamp(new belvalio.chart.ChartPoint(contract(1003)), null, false, value(second));
        // The future is completed only through the 1003 request's callback, so the value must be
        // contract 1003's own first bar time; get fails after 10 seconds if no answer comes.
        assertEquals(server.getFirstBarTime(1003), (long) second.get(10, TimeUnit.SECONDS));
    }

    /**
     * Adapts the callback to a future: a value completes it and an error completes it
     * exceptionally, so a blocking get rethrows the error.
     */
    private static jutils.async.Callback<Long> value(CompletableFuture<Long> future) {
        return new jutils.async.Callback<Long>() {
            public void onValue(Long value) { future.complete(value); }
            public void onError(Throwable error) { future.completeExceptionally(error); }
        };
    }

    /** The chart's query stays live at the farm: the forming bar comes again with the farm's moving price, without a refresh, and is drawn. */
    @Test
    public void chartFollowsLiveBars() throws Exception {
        Contract2 contract = contract(1002);
        SwingUtilities.invokeAndWait(() -> ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, ClientApp.getMainFrame()));
        // Both the loaded series and the JFreeChart panel must exist, because the bars and the
        // drawn dataset are read next.
        RunningProgram.waitOnEventThread(() -> window() != null && window().getChartPanel().getDataSource().isLoaded()
                && window().getChartPanel().getChartPanel() != null);
        solleza.data.HighLowDataSeries bars = window().getChartPanel().getDataSource().getMainSeries();
        // The last item is compared by identity, so any new item object for the forming bar counts
        // as an update, even one whose prices have not moved.
        solleza.data.HighLowDataItem before = bars.getLastItem();
        RunningProgram.waitFor(() -> bars.getLastItem() != before);
        org.jfree.data.xy.OHLCDataset drawn = (org.jfree.data.xy.OHLCDataset) window().getChartPanel().getChartPanel().getChart().getXYPlot().getDataset();
        // The dataset is fetched again through drawn() on each poll, so a dataset that replaced
        // the captured one on the plot is still seen; the last drawn close must match the live
        // bar's close.
        RunningProgram.waitOnEventThread(() -> drawn(window()).getCloseValue(0, drawn(window()).getItemCount(0) - 1) == bars.getLastItem().getClose());
        // The main series is still the same object, so the update came without a reload replacing
        // the series.
        assertEquals(bars, window().getChartPanel().getDataSource().getMainSeries());
        long step = bars.getInterval(), now = System.currentTimeMillis();
        // now minus now % step floors the clock to the bar interval; for example, with a one-hour
        // step, 10:25 floors to 10:00. The one-step tolerance also passes when the clock has just
        // crossed into the next interval.
        assertEquals(now - now % step, bars.getLastItem().getStartTime(), step);
        assertEquals(drawn.getItemCount(0) > 0, true);
    }

    /**
     * The dataset is read fresh on every call, and the cast expects the plot's dataset to be an
     * OHLC dataset.
     */
    private static org.jfree.data.xy.OHLCDataset drawn(ChartWindow window) {
        return (org.jfree.data.xy.OHLCDataset) window.getChartPanel().getChartPanel().getChart().getXYPlot().getDataset();
    }

    /**
     * The contract cache answers through a callback; get throws a TimeoutException if no contract
     * arrives within 10 seconds.
     */
    private static Contract2 contract(int conid) throws Exception {
        CompletableFuture<Contract2> found = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(conid, found::complete);
        return found.get(10, TimeUnit.SECONDS);
    }

    /**
     * Only a showing chart window counts, and null is returned when there is none, so callers test
     * for null before use.
     */
    private static ChartWindow window() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ChartWindow && w.isShowing()) return (ChartWindow) w;
        }
        return null;
    }
}
