/*
 * Holds one chart's data-side state. loadGraph sets the graph settings, contract, bar series and
 * time range together. Most getters derive from the loaded settings or the bar series, and they
 * return null, 0 or sentinel times before the first load. Live series listeners are kept by key in
 * registration order under the object's lock, and that order also numbers the overlays. exit marks
 * the context closed before cleaning up, so later loadGraph calls and queued runLater tasks do
 * nothing. The contract is kept in an AtomicReference so other threads can read or clear it.
 */
package solleza;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;

import jfix.SecType;

import jutils.TradingTime;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.indicator.IndicatorManager;
import solleza.misc.GraphSource;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;
import solleza.update.ChartListener;

/**
 * The data side of one chart: the graph it loaded and the contract it loaded it for, the bar
 * series of that graph (made at load, filled by the chart's queries and live updates), the time
 * range it shows, the live series registered over it, and its indicator subscriptions. Work for
 * the chart is run later on the event thread, and none once the chart is closed.
 */
public class ChartContext implements GraphSource {

    /** The step of the farm's live bars in seconds, as TwsHighLowUpdate builds them. */
    private static final int LIVE_UPDATE_SECONDS = 5;

    /**
     * Always present, but the settings it holds stay null until loadGraph; that is why the getters
     * check for null.
     */
    private final GraphParameters m_chart = new GraphParameters((ConstructorMarker) null);
    /**
     * Handed out through currentContract, and set to null by exit.
     */
    private final AtomicReference<Contract2> m_contract = new AtomicReference<>();
    private final IndicatorManager m_indicators = new IndicatorManager();
    private final Map<String, ChartListener> m_listeners = new LinkedHashMap<>();
    /**
     * Volatile, so the flag that exit writes is seen by tasks on the event thread and by other
     * threads without locking.
     */
    private volatile boolean m_closed;
    private Contract2 m_indicativeContract;
    private HighLowDataSeries m_highLowSeries;
    private long m_startTime;
    private long m_endTime;

    /** Runs the task on the event thread, unless the chart is closed by then. */
    public void runLater(Runnable task) {
        SwingUtilities.invokeLater(() -> {
            // The check runs when the task runs, not when it is queued, so a task queued before
            // exit is dropped.
            if (!isClosed()) {
                task.run();
            }
        });
    }

    /**
     * Makes the graph the one the chart shows for the contract, with a new bar series for it and
     * the time range its period ends now with; the indicative contract is the one its indicative
     * (auction) values come from, the contract itself when it needs none.
     */
    public void loadGraph(TwsGraphSettings settings, long requestId, Contract2 contract, Contract2 indicativeContract) {
        if (isClosed()) {
            return;
        }
        // The settings go in first because getTimeStep, isLive and getMetaData read them through
        // m_chart.
        m_chart.setGraphSettings(settings);
        m_chart.setEnabled(true);
        m_contract.set(contract);
        m_indicativeContract = indicativeContract;
        TimeStep step = settings.getTimeStep();
        // The series is keyed by the graph key as text, and its step is the bar length in ms, or 0
        // when the settings have no step.
        m_highLowSeries = new HighLowDataSeries(String.valueOf(settings.getGraphKey()), settings.getTitle(), settings,
                step == null ? 0 : step.getMillis());
        TimePeriod period = settings.getTimePeriod();
        // Example: a 5-day period starts 432,000,000 ms before now. Without a period, start equals
        // end and the range is empty.
        m_endTime = TradingTime.now();
        m_startTime = period == null ? m_endTime : m_endTime - period.getMillis();
    }

    /** @return the contract indicative values come from */
    public Contract2 getIndicativeContract() {
        return m_indicativeContract;
    }

    /** @return the contract the chart currently shows; null before a graph is loaded */
    public Contract2 getContract() {
        return m_contract.get();
    }

    public IndicatorManager getIndicatorManager() {
        return m_indicators;
    }

    public boolean isClosed() {
        return m_closed;
    }

    /** Closes the chart's data: nothing more runs for it, its live series stop, its subscriptions go. */
    public static void exit(ChartContext context) {
        // Closed is set before any cleanup, so loads and tasks that run meanwhile back off at
        // once.
        context.m_closed = true;
        context.m_indicators.clear();
        context.m_contract.set(null);
        // Takes the same lock as register and getPosition, so the map does not change while its
        // listeners are stopped and cleared.
        synchronized (context) {
            for (ChartListener listener : context.m_listeners.values()) {
                listener.stop();
            }
            context.m_listeners.clear();
        }
        if (context.m_highLowSeries != null) {
            context.m_highLowSeries.close();
        }
    }

    /** @return the holder of the contract the chart currently shows */
    public static AtomicReference<Contract2> currentContract(ChartContext context) {
        return context.m_contract;
    }

    /** @return whether prices of the type may fall below zero: a combination's may */
    public static boolean allowsNegativeValues(SecType type) {
        return type == SecType.COMBO;
    }

    /** @return the graph the chart shows */
    public GraphParameterHolder getChart() {
        return m_chart;
    }

    /** @return the settings of the graph the chart shows; null before one is loaded */
    @Override
    public TwsGraphSettings getGraphSettings() {
        return m_chart.getGraphSettings();
    }

    /** @return the chart's data as a graph source: its graph settings and whether it is live */
    public ChartContext getContext() {
        return this;
    }

    /** @return the time step (bar size) of the graph; null before one is loaded */
    public TimeStep getTimeStep() {
        TwsGraphSettings settings = m_chart.getGraphSettings();
        return settings == null ? null : settings.getTimeStep();
    }

    /** @return the length of one bar of the graph in seconds; 0 before a graph is loaded */
    public int getBarSizeSeconds() {
        TimeStep step = getTimeStep();
        // Converts milliseconds to whole seconds, truncating: a 500 ms step gives 0, the same as
        // no step.
        return step == null ? 0 : (int) (step.getMillis() / 1000L);
    }

    /** @return the length of one update period (one bar) in seconds */
    public long getPeriodSeconds() {
        return getBarSizeSeconds();
    }

    /**
     * @return the seconds between live updates within a period: the step of the farm's live bars,
     *         or the bar when it is shorter
     */
    public long getBaseDelay() {
        int bar = getBarSizeSeconds();
        // Example: 1-second bars give 1, 1-minute bars give 5. With no bar (0), the live step of 5
        // is used.
        return bar > 0 ? Math.min(LIVE_UPDATE_SECONDS, bar) : LIVE_UPDATE_SECONDS;
    }

    /** @return whether bar times show dates only: bars of a day or more */
    public boolean hidesTime() {
        // 86400 is the number of seconds in a day, so daily and longer bars hide the time.
        return getBarSizeSeconds() >= 86400;
    }

    public IntervalFormatter getIntervalFormatter() {
        return new IntervalFormatter(hidesTime(), TradingTime.getTimeZone());
    }

    /** @return whether the chart takes live updates: its graph is loaded and active, the chart open */
    public boolean isLive() {
        TwsGraphSettings settings = m_chart.getGraphSettings();
        // Closing the chart makes this false even though the settings remain loaded.
        return settings != null && settings.isActive() && !m_closed;
    }

    /** @return whether the chart's graph takes live data */
    public boolean isLiveSource() {
        return isLive();
    }

    /** @return whether live updates are drawn now: the chart is live */
    public boolean isUpdateEnabled() {
        return isLive();
    }

    /** Keeps the listener that draws the series of that key from live data (replacing one before). */
    public synchronized void register(String seriesKey, ChartListener listener) {
        // Replacing a key keeps its place in the LinkedHashMap's order, so its overlay number
        // stays the same. Registering the same listener again does not stop it.
        ChartListener old = m_listeners.put(seriesKey, listener);
        if (old != null && old != listener) {
            old.stop();
        }
    }

    /** @return the metadata of a series of the chart: every series belongs to the graph it loaded */
    public SeriesMeta getMetaData(String seriesId) {
        return new SeriesMeta(m_chart.getGraphSettings());
    }

    /**
     * @return where the series is drawn: a live series registered over the graph is an overlay,
     *         numbered in the order it was registered; any other is the graph's own, at index 0
     */
    public synchronized SeriesPosition getPosition(String seriesId) {
        // The keys are copied into a list to get an index, under the lock so the order holds while
        // counting. Example: with keys A then B, B is overlay 1; an unknown id gets position (0,
        // false, 0).
        List<String> keys = new ArrayList<>(m_listeners.keySet());
        int overlay = keys.indexOf(seriesId);
        return overlay < 0 ? new SeriesPosition(0, false, 0) : new SeriesPosition(0, true, overlay);
    }

    /** @return true when the last bar carries a weighted average price, which the tooltips then show */
    public boolean isWapShown() {
        // The field is read once into a local so a loadGraph on another thread cannot swap the
        // series between the null check and its use. The other series readers below do the same.
        HighLowDataSeries series = m_highLowSeries;
        HighLowDataItem last = series == null ? null : series.getLastItem();
        // Double.MAX_VALUE is the no-value marker for the WAP, so only a real value on the last
        // bar counts.
        return last != null && last.getWap() != Double.MAX_VALUE;
    }

    /** @return whether the bars carry a time-weighted average to show (the last bar has one) */
    public boolean isTimeAvgShown() {
        HighLowDataSeries series = m_highLowSeries;
        HighLowDataItem last = series == null ? null : series.getLastItem();
        return last != null && last.getTimeAvg() != Double.MAX_VALUE;
    }

    /** @return the bar series of the graph; null before a graph is loaded */
    public HighLowDataSeries getHighLowSeries() {
        return m_highLowSeries;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public long getEndTime() {
        return m_endTime;
    }

    /** @return a calendar in the trading time zone, set to the start of the chart */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(TradingTime.getTimeZone());
        calendar.setTimeInMillis(m_startTime);
        return calendar;
    }

    /** @return the start of the first bar; Long.MAX_VALUE while there is none */
    public long getFirstBarTime() {
        return firstStart(-1);
    }

    /** @return the start of the first bar from the historical data; Long.MAX_VALUE while there is none */
    public long getFirstOpenTime() {
        return firstStart(HighLowDataItem.ORIGIN_HMDS);
    }

    /** @return the start of the first bar built from market-data ticks; Long.MAX_VALUE while there is none */
    public long getFirstTickTime() {
        return firstStart(HighLowDataItem.ORIGIN_MKT);
    }

    /** @return the start of the first bar of live data (ticks or 5-second bars); Long.MAX_VALUE while there is none */
    public long getFirstLiveTickTime() {
        // Each origin is searched on its own and the earlier start wins. When neither origin is
        // present, both searches give Long.MAX_VALUE, and so does the minimum.
        return Math.min(firstStart(HighLowDataItem.ORIGIN_MKT), firstStart(HighLowDataItem.ORIGIN_5SEC));
    }

    /** @return the end of the last bar from the historical data; Long.MIN_VALUE while there is none (NonTradingPeriodAxis) */
    public long getLastCloseTime() {
        HighLowDataSeries series = m_highLowSeries;
        if (series == null) {
            return Long.MIN_VALUE;
        }
        // Searches from the newest bar back, so the latest historical bar is found even when live
        // bars follow it.
        for (int i = series.getItemCount() - 1; i >= 0; i--) {
            HighLowDataItem item = series.getItem(i);
            if (item.getOrigin() == HighLowDataItem.ORIGIN_HMDS) {
                return item.getEndTime();
            }
        }
        return Long.MIN_VALUE;
    }

    /** @return the start of the first bar of that origin (-1: any); Long.MAX_VALUE when none */
    private long firstStart(int origin) {
        HighLowDataSeries series = m_highLowSeries;
        if (series == null) {
            return Long.MAX_VALUE;
        }
        // Searches from the oldest item and returns the first match, which is the earliest only if
        // the series is kept in time order.
        for (int i = 0; i < series.getItemCount(); i++) {
            HighLowDataItem item = series.getItem(i);
            if (origin < 0 || item.getOrigin() == origin) {
                return item.getStartTime();
            }
        }
        return Long.MAX_VALUE;
    }

    /** What a series of the chart says of itself: the settings of its graph. */
    public static final class SeriesMeta {
        private final TwsGraphSettings m_settings;

        SeriesMeta(TwsGraphSettings settings) {
            m_settings = settings;
        }

        public TwsGraphSettings getSettings() {
            return m_settings;
        }
    }
}
