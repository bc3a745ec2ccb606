/*
 * Tracks the range for the tick states. The start and end times follow the axis range as it
 * changes, truncated to longs, and they fall back to the widest possible span before any range
 * arrives and after destroy. refresh reads the axis range again and repaints the view; subclasses
 * call it after putting their tick unit on the axis.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartView;

import org.jfree.data.Range;

/**
 * The time range an axis shows, kept as the axis range changes; subclasses put their tick unit on
 * the axis.
 */
abstract class AbstractTickState implements TickState {
    protected final TradingDayAxis axis;
    protected final ChartView view;
    protected final ChartContext context;
    /**
     * Until a range arrives, the span covers every long value, so any time falls inside it.
     */
    private long startTime = Long.MIN_VALUE;
    private long endTime = Long.MAX_VALUE;

    AbstractTickState(TradingDayAxis axis, ChartView view, ChartContext context) {
        this.axis = axis;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onRangeChanged(Range range) {
        // A null range keeps the previous times. The cast truncates toward zero, so a bound of
        // 1500.9 becomes 1500.
        if (range != null) {
            startTime = (long) range.getLowerBound();
            endTime = (long) range.getUpperBound();
        }
    }

    @Override
    public void refresh() {
        onRangeChanged(axis.getRange());
        if (view != null) {
            // A null view only skips the repaint; the times are still updated.
            view.repaintChart();
        }
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void destroy() {
        startTime = Long.MIN_VALUE;
        endTime = Long.MAX_VALUE;
    }
}
