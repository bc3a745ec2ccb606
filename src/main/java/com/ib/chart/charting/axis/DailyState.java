/*
 * Puts a one-day DateTickUnit on the axis, then turns automatic tick-unit selection on so the axis
 * may pick a coarser unit. Last, it refreshes the tracked range and repaints.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartView;

import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;

/**
 * Daily charts: a tick for each day, fewer when they do not fit.
 */
class DailyState extends AbstractTickState {
    DailyState(TradingDayAxis axis, ChartView view, ChartContext context) {
        super(axis, view, context);
    }

    @Override
    public void apply() {
        axis.setTickUnit(new DateTickUnit(DateTickUnitType.DAY, 1), false, false);
        axis.setAutoTickUnitSelection(true, false);
        refresh();
    }
}
