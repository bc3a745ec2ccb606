package solleza;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsGraphSettings;

import cybezo.data.series.SeriesItems;

import jclient.Contract2;

import jfix.SecType;

import jutils.TradingTime;

import solleza.data.HighLowDataSeries;
import solleza.indicator.IndicatorManager;
import solleza.misc.GraphSource;
import solleza.settings.TimeStep;
import solleza.update.ChartListener;

/**
 * The data side of one chart: the graph it loads and the contract it loads it for, its bar
 * series and time range, when its data and live ticks began, and its indicator subscriptions.
 * Work for the chart is run later on the event thread, and none once the chart is closed.
 */
public class ChartContext implements GraphSource {

    private final GraphParameters m_chart = new GraphParameters((ConstructorMarker) null);
    private final AtomicReference<Contract2> m_contract = new AtomicReference<>();
    private final IndicatorManager m_indicators = new IndicatorManager();
    private final Map<String, SeriesItems> m_series = new HashMap<>();
    private final Map<String, SeriesPosition> m_positions = new HashMap<>();
    private final Map<String, ChartListener> m_listeners = new HashMap<>();
    private long m_baseDelay;
    private volatile boolean m_closed;
    private Contract2 m_indicativeContract;
    private long m_requestId;
    private HighLowDataSeries m_highLowSeries;
    private long m_startTime;
    private long m_endTime;
    private boolean m_live;
    private boolean m_timeAvgShown;
    private long m_firstOpenTime = Long.MAX_VALUE;
    private long m_lastCloseTime;
    private long m_firstTickTime = Long.MAX_VALUE;
    private long m_firstLiveTickTime = Long.MAX_VALUE;

    /** Runs the task on the event thread, unless the chart is closed by then. */
    public void runLater(Runnable task) {
        SwingUtilities.invokeLater(() -> {
            if (!isClosed()) {
                task.run();
            }
        });
    }

    /**
     * Makes the graph the one the chart shows for the contract; the indicative contract is the one
     * its indicative (auction) values come from, the contract itself when it needs none. A load
     * for a request older than the chart's latest one is dropped.
     */
    public void loadGraph(TwsGraphSettings settings, long requestId, Contract2 contract, Contract2 indicativeContract) {
        if (isClosed() || requestId < m_requestId) {
            return;
        }
        m_requestId = requestId;
        m_chart.setGraphSettings(settings);
        m_chart.setEnabled(true);
        m_contract.set(contract);
        m_indicativeContract = indicativeContract;
        m_firstTickTime = Long.MAX_VALUE;
        m_firstLiveTickTime = Long.MAX_VALUE;
    }

    /** @return the contract the chart currently shows; null before a graph is loaded */
    public Contract2 getContract() {
        return m_contract.get();
    }

    /** @return the contract indicative values come from */
    public Contract2 getIndicativeContract() {
        return m_indicativeContract;
    }

    public IndicatorManager getIndicatorManager() {
        return m_indicators;
    }

    public boolean isClosed() {
        return m_closed;
    }

    /** Closes the chart's data: nothing more runs for it and its subscriptions are dropped. */
    public static void exit(ChartContext context) {
        context.m_closed = true;
        context.m_indicators.clear();
        synchronized (context) {
            for (ChartListener listener : context.m_listeners.values()) {
                listener.stop();
            }
            context.m_listeners.clear();
        }
        context.m_contract.set(null);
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

    /** @return the length of one bar of the graph in seconds; 0 before a graph is loaded */
    public int getBarSizeSeconds() {
        TwsGraphSettings settings = m_chart.getGraphSettings();
        TimeStep step = settings == null ? null : settings.getTimeStep();
        return step == null ? 0 : (int) (step.getMillis() / 1000L);
    }

    /** @return whether bar times show dates only: bars of a day or more */
    public boolean hidesTime() {
        return getBarSizeSeconds() >= 86400;
    }

    public IntervalFormatter getIntervalFormatter() {
        return new IntervalFormatter(hidesTime(), TradingTime.getTimeZone());
    }

    /** Adds a series of the chart, known by its id, at its place among the chart's plots. */
    public synchronized void addSeries(SeriesItems series, SeriesPosition position) {
        m_series.put(series.getId(), series);
        m_positions.put(series.getId(), position);
    }

    /** @return the series of that id (its settings are its graph's), or null */
    public synchronized SeriesItems getMetaData(String seriesId) {
        return m_series.get(seriesId);
    }

    /** @return where the series of that id is drawn, or null */
    public synchronized SeriesPosition getPosition(String seriesId) {
        return m_positions.get(seriesId);
    }

    /** @return whether the bars' weighted average price is shown */
    public boolean isWapShown() {
        TwsGraphSettings settings = m_chart.getGraphSettings();
        return settings != null && settings.isShowAverage();
    }

    public boolean isTimeAvgShown() {
        return m_timeAvgShown;
    }

    public void setTimeAvgShown(boolean shown) {
        m_timeAvgShown = shown;
    }

    public HighLowDataSeries getHighLowSeries() {
        return m_highLowSeries;
    }

    public void setHighLowSeries(HighLowDataSeries series) {
        m_highLowSeries = series;
    }

    /** Sets the time range the chart shows, in milliseconds. */
    public void setTimeRange(long startTime, long endTime) {
        m_startTime = startTime;
        m_endTime = endTime;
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

    /** Sets when the first trading session shown opened and the last one closed. */
    public void setSessionTimes(long firstOpenTime, long lastCloseTime) {
        m_firstOpenTime = firstOpenTime;
        m_lastCloseTime = lastCloseTime;
    }

    public long getFirstOpenTime() {
        return m_firstOpenTime;
    }

    public long getLastCloseTime() {
        return m_lastCloseTime;
    }

    /** @return whether the chart takes live updates */
    public boolean isLive() {
        return m_live;
    }

    public void setLive(boolean live) {
        m_live = live;
    }

    /** Notes a tick of the chart's data; live ticks are those that came while the chart was live. */
    public void onTick(long time) {
        m_firstTickTime = Math.min(m_firstTickTime, time);
        if (m_live) {
            m_firstLiveTickTime = Math.min(m_firstLiveTickTime, time);
        }
    }

    /** @return the time of the first tick; Long.MAX_VALUE before one came */
    public long getFirstTickTime() {
        return m_firstTickTime;
    }

    /** @return the time of the first live tick; Long.MAX_VALUE before one came */
    public long getFirstLiveTickTime() {
        return m_firstLiveTickTime;
    }

    /** @return the start of the first bar; Long.MAX_VALUE while there is none */
    public long getFirstBarTime() {
        HighLowDataSeries series = m_highLowSeries;
        return series == null || series.getItemCount() == 0 ? Long.MAX_VALUE : series.getItem(0).getStartTime();
    }

    /** Keeps the listener that draws the series of that key from live data (replacing one before). */
    public synchronized void register(String seriesKey, ChartListener listener) {
        ChartListener old = m_listeners.put(seriesKey, listener);
        if (old != null && old != listener) {
            old.stop();
        }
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

    /** @return whether the chart's graph takes live data */
    public boolean isLiveSource() {
        return isLive();
    }

    /** @return whether live updates are drawn now: the chart is live and not closed */
    public boolean isUpdateEnabled() {
        return m_live && !m_closed;
    }

    /** @return the time step (bar size) of the graph; null before one is loaded */
    public TimeStep getTimeStep() {
        TwsGraphSettings settings = m_chart.getGraphSettings();
        return settings == null ? null : settings.getTimeStep();
    }

    /** @return the length of one update period (one bar) in seconds */
    public long getPeriodSeconds() {
        return getBarSizeSeconds();
    }

    /** @return the delay of the first live update after a period starts, in milliseconds */
    public long getBaseDelay() {
        return m_baseDelay;
    }

    public void setBaseDelay(long baseDelay) {
        m_baseDelay = baseDelay;
    }
}
