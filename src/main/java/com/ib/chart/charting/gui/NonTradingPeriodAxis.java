/*
 * Hides stretches of time without trading on a chart timeline axis. After the base axis
 * recalculates, periods are added in a fixed order: ignored daily hours for each session, then the
 * gap between the last close and the first live tick, then the stretch before the first open. The
 * base unit is the bar size in seconds. It sets the axis step and picks the cache key suffix, and
 * that key also tags every log entry. All added periods are in milliseconds.
 */
package com.ib.chart.charting.gui;

import solleza.ChartContext;
import solleza.ItemFormatter;
import solleza.data.DataItem;
import solleza.data.HighLowDataSeries;

import java.util.Iterator;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter;
import jutils.ArrayUtils;
import jutils.DataLogger;
import jutils.TradingTime;

public class NonTradingPeriodAxis extends com.ib.chart.charting.axis.TimelineAxis {
    private final ChartContext chartData;
    private final TwsGraphSettings settings;
    private final String cacheKey;

    @Override
    protected long getBarDuration() {
        // Bar size in seconds from the chart data, converted to milliseconds.
        return 1000L * this.chartData.getBarSizeSeconds();
    }

    public NonTradingPeriodAxis(ChartContext chartData, int baseUnit) {
        // Start, end and calendar come from the chart data, and baseUnit in seconds becomes a step
        // in milliseconds.
        super(chartData.getStartTime(), baseUnit * 1000L, chartData.getEndTime(), chartData.getCalendar());
        this.chartData = chartData;
        this.settings = this.chartData.getChart().getGraphSettings();
        StringBuilder append = new StringBuilder().append(this.chartData.toString());
        // Key suffix by bar size: intraday, daily or longer.
        String str;
        // For example, 300 gives "/i", 86400 gives "/d" and 604800 gives "/m".
        if (baseUnit < 86400) {
            str = "/i";
        } else {
            str = baseUnit == 86400 ? "/d" : "/m";
        }
        this.cacheKey = append.append(str).toString();
        // Axis labels are formatted in the trading time zone.
        setFormatter(ItemFormatter.create(TradingTime.getTimeZone()));
    }

    @Override
    protected String getSeriesName() {
        HighLowDataSeries series = this.chartData.getHighLowSeries();
        // Returns null when the chart has no high-low series.
        return series == null ? null : series.getDescription();
    }

    protected String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public void recalculate() {
        // Called off the event dispatch thread, the method only logs an error and returns, leaving
        // the axis unchanged.
        if (!SwingUtilities.isEventDispatchThread()) {
            ArrayUtils.logError("only dispatch thread should call this method");
            return;
        }
        super.recalculate();
        suppressIgnoredTimes();
        suppressAfterLastClose();
        suppressBeforeFirstOpen();
        DataLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINE, getCacheKey(), "Created non-trading periods", Integer.valueOf(getNonTradingPeriods().size()));
    }

    private void suppressAfterLastClose() {
        // Suppression needs live data, a recorded first live tick and a recorded last close, with
        // MAX_VALUE and MIN_VALUE marking the absent values.
        long lastClose = this.chartData.getLastCloseTime();
        long firstLive = this.chartData.getFirstLiveTickTime();
        if (!this.chartData.isLive()) {
            return;
        }
        if (firstLive == Long.MAX_VALUE) {
            return;
        }
        if (lastClose == Long.MIN_VALUE) {
            return;
        }
        long startTime = lastClose;
        long endTime = firstLive;
        long diff = firstLive - lastClose;
        // Gaps of two minutes or less are suppressed whole. Longer gaps keep one minute at each
        // end, or fifteen minutes once the gap exceeds thirty minutes. For example, a close at 0
        // and a first tick at 3,600,000 suppress 900,000 to 2,700,000, while a gap of 180,000
        // suppresses 60,000 to 120,000.
        if (diff > 120000L) {
            // Keep a margin on both ends of the gap.
            long margin = diff > 1800000L ? 900000L : 60000L;
            startTime += margin;
            endTime -= margin;
        }
        // This check fails only when the first live tick is not after the last close.
        if (startTime < endTime) {
            addNonTradingPeriod(startTime, endTime);
            DataLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, getCacheKey(), "Suppressing from last close to first live tick", Long.valueOf(startTime), Long.valueOf(endTime));
        }
    }

    private void suppressBeforeFirstOpen() {
        // The earliest known data time, from either bars or ticks, where MAX_VALUE means neither
        // exists.
        long startTime = Math.min(this.chartData.getFirstBarTime(), this.chartData.getFirstTickTime());
        long firstOpen = this.chartData.getFirstOpenTime();
        if (startTime == Long.MAX_VALUE) {
            return;
        }
        if (firstOpen == Long.MAX_VALUE) {
            return;
        }
        // The end stops one bar plus one hour before the first open, so that stretch stays
        // visible. For example, one-minute bars and an open at 10,000,000 give an end of
        // 10,000,000 - 3,660,000 = 6,340,000.
        long endTime = firstOpen - (getBarDuration() + 3600000L);
        if (startTime >= endTime) {
            return;
        }
        addNonTradingPeriod(startTime, endTime);
        DataLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, getCacheKey(), "Suppressing before first open", Long.valueOf(startTime), Long.valueOf(endTime));
    }

    private void suppressIgnoredTimes() {
        // This applies only with the ignore-time setting on, an intraday axis and at least one
        // session start.
        if (!this.settings.isIgnoreTimeEnabled()) {
            return;
        }
        if (!isIntraday()) {
            return;
        }
        if (sessionStarts.isEmpty()) {
            return;
        }
        Iterator it = sessionStarts.iterator();
        while (it.hasNext()) {
            // The ignore start and end are offsets in milliseconds from each session start.
            suppressIgnoredTime((DataItem) it.next(), this.settings);
        }
        // When the ignored range wraps past midnight, also suppress its early part in the first session.
        if (this.settings.getIgnoreEnd() >= this.settings.getIgnoreStart()) {
            return;
        }
        DataItem startItem = sessionStarts.iterator().next();
        // Covers from the first session start until one minute before the ignore end.
        long startTime = startItem.getTime();
        long endTime = startItem.getTime() + this.settings.getIgnoreEnd() - 60000L;
        DataLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, getCacheKey(), "Suppressing ignored time", Long.valueOf(startTime), Long.valueOf(endTime));
        addNonTradingPeriod(startTime, endTime);
    }

    private void suppressIgnoredTime(DataItem begin, TwsGraphSettings settings) {
        long startTime = begin.getTime() + settings.getIgnoreStart();
        // One minute is taken off the end so the period stops before the ignore end.
        long endTime = begin.getTime() + settings.getIgnoreEnd() - 60000L;
        if (endTime < startTime) {
            // A range that wraps past midnight ends on the next day. For example, a start offset
            // of 22 h and an end offset of 2 h give 22 h to 25 h 59 min after the session start.
            endTime += 86400000L;
        }
        DataLogger.log(ChartLogWriter.DebugArea.TIMELINE, Level.FINER, getCacheKey(), "Suppressing ignored time", Long.valueOf(startTime), Long.valueOf(endTime));
        addNonTradingPeriod(startTime, endTime);
    }

    @Override
    protected Object getLogKey() {
        // Log entries from the base axis use the same cache key.
        return getCacheKey();
    }
}
