/*
 * Builds a compressed time scale for a chart. recalculate refills a sorted map of non-trading
 * periods, and addNonTradingPeriod merges each new period into it. toTimelineValue and
 * toMillisecond convert between real and compressed times by summing the lengths of the periods
 * before a time, and the domain checks read the same map. Subclasses supply the bar length, series
 * name and log key, and may add periods through addNonTradingPeriod. recalculate clears the map
 * first, so such additions must come after it.
 */
package com.ib.chart.charting.axis;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jfree.chart.axis.Timeline;

import solleza.data.DataItem;

/**
 * A chart's time line from its start to its end time with the periods no trading happens in
 * taken out (week ends of an intraday chart; the ignored hours and gaps subclasses add). As a
 * JFreeChart timeline a time inside such a period maps onto the period's start, and later times
 * move left by the length of the periods before them.
 */
public abstract class TimelineAxis implements Timeline {
    /**
     * One day in milliseconds; any base unit below it makes the chart intraday.
     */
    private static final long DAY = 86400000L;

    private final long startTime;
    private final long baseUnit;
    private final long endTime;
    /**
     * Only cloned, never changed; its time zone decides where recalculate's days begin.
     */
    private final Calendar calendar;
    /** Start to end (exclusive) of each non-trading period, never overlapping. */
    private final TreeMap<Long, Long> nonTradingPeriods = new TreeMap<Long, Long>();
    /** The first item of each trading session, oldest first. */
    protected final List<DataItem> sessionStarts = new ArrayList<DataItem>();
    private DateFormat formatter;

    /**
     * @param baseUnit the length of the chart's base step in milliseconds
     */
    protected TimelineAxis(long startTime, long baseUnit, long endTime, Calendar calendar) {
        this.startTime = startTime;
        this.baseUnit = baseUnit;
        this.endTime = endTime;
        this.calendar = calendar;
    }

    /** The length of one bar in milliseconds. */
    protected abstract long getBarDuration();

    /** The name of the series the time line is made for. */
    protected abstract String getSeriesName();

    /** The key the time line's log lines are filed under. */
    protected abstract Object getLogKey();

    public void setFormatter(DateFormat formatter) {
        this.formatter = formatter;
    }

    public DateFormat getFormatter() {
        return formatter;
    }

    public boolean isIntraday() {
        return baseUnit < DAY;
    }

    /** Sets the first items of the trading sessions; recalculate then uses them. */
    public void setSessionStarts(Collection<? extends DataItem> starts) {
        sessionStarts.clear();
        sessionStarts.addAll(starts);
    }

    protected DataItem getLastSessionStart() {
        return sessionStarts.isEmpty() ? null : sessionStarts.get(sessionStarts.size() - 1);
    }

    /** The non-trading periods, start to end. */
    public Map<Long, Long> getNonTradingPeriods() {
        // Returns the live map, not a copy, so changes through it change the conversions.
        return nonTradingPeriods;
    }

    /** Takes the period out of the time line, merged with the periods it touches. */
    protected void addNonTradingPeriod(long start, long end) {
        // Empty or reversed periods are ignored.
        if (end <= start) {
            return;
        }
        Map.Entry<Long, Long> before = nonTradingPeriods.floorEntry(start);
        // A period that starts earlier and reaches start, even just touching it, absorbs the new
        // one's start.
        if (before != null && before.getValue() >= start) {
            start = before.getKey();
            end = Math.max(end, before.getValue());
        }
        Map.Entry<Long, Long> next = nonTradingPeriods.ceilingEntry(start);
        // Swallows every period that starts within the grown span. Example: with 10→20 and 30→40
        // stored, adding 15→35 first widens to 10→35, then removes both and stores 10→40.
        while (next != null && next.getKey() <= end) {
            end = Math.max(end, next.getValue());
            nonTradingPeriods.remove(next.getKey());
            next = nonTradingPeriods.ceilingEntry(start);
        }
        nonTradingPeriods.put(start, end);
    }

    /**
     * Starts the periods afresh: an intraday chart loses its week ends (Saturday and Sunday in
     * the chart's calendar).
     */
    public void recalculate() {
        nonTradingPeriods.clear();
        if (!isIntraday() || calendar == null || startTime >= endTime) {
            return;
        }
        // Works on a clone set to local midnight of startTime's day, so the shared calendar is
        // left untouched.
        Calendar day = (Calendar) calendar.clone();
        day.setTimeInMillis(startTime);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.getTimeInMillis() < endTime) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            long from = day.getTimeInMillis();
            // Steps by calendar day, so days of 23 or 25 hours around clock changes still end at
            // the next midnight.
            day.add(Calendar.DAY_OF_MONTH, 1);
            if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                // Saturday and Sunday touch, so they merge into one period; the last one may run
                // past endTime.
                addNonTradingPeriod(from, day.getTimeInMillis());
            }
        }
    }

    @Override
    public long toTimelineValue(long millisecond) {
        long removed = 0;
        for (Map.Entry<Long, Long> period : nonTradingPeriods.entrySet()) {
            // Periods are sorted, so the first one starting at or after the time ends the scan.
            if (period.getKey() >= millisecond) {
                break;
            }
            // A period containing the time counts only up to that time. Example: with 100→200
            // removed, 150 maps to 100 and 250 maps to 150.
            removed += Math.min(millisecond, period.getValue()) - period.getKey();
        }
        return millisecond - removed;
    }

    @Override
    public long toTimelineValue(Date date) {
        return toTimelineValue(date.getTime());
    }

    @Override
    public long toMillisecond(long timelineValue) {
        long millisecond = timelineValue;
        for (Map.Entry<Long, Long> period : nonTradingPeriods.entrySet()) {
            // Each period starting at or before the running time pushes it on by the period's full
            // length. Example: with 100→200, 150 maps to 250 and 100 maps to 200, the period's
            // end.
            if (period.getKey() > millisecond) {
                break;
            }
            millisecond += period.getValue() - period.getKey();
        }
        return millisecond;
    }

    @Override
    public boolean containsDomainValue(long millisecond) {
        Map.Entry<Long, Long> period = nonTradingPeriods.floorEntry(millisecond);
        // The end is exclusive. Example: with 100→200, the times 100 and 199 are outside and 200
        // is inside.
        return period == null || period.getValue() <= millisecond;
    }

    @Override
    public boolean containsDomainValue(Date date) {
        return containsDomainValue(date.getTime());
    }

    @Override
    public boolean containsDomainRange(long fromMillisecond, long toMillisecond) {
        if (!containsDomainValue(fromMillisecond)) {
            return false;
        }
        // from is known to be inside here, so only a period starting after it and no later than to
        // breaks the range.
        Map.Entry<Long, Long> next = nonTradingPeriods.higherEntry(fromMillisecond);
        return next == null || next.getKey() > toMillisecond;
    }

    @Override
    public boolean containsDomainRange(Date fromDate, Date toDate) {
        return containsDomainRange(fromDate.getTime(), toDate.getTime());
    }
}
