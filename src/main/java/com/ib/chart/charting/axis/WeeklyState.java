/*
 * Sets week-sized ticks on the axis, lets the axis choose its unit from there, and reads the axis
 * back.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartView;

import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;

/**
 * Weekly and longer charts: a tick for each week, fewer when they do not fit.
 */
class WeeklyState extends AbstractTickState {
    WeeklyState(TradingDayAxis axis, ChartView view, ChartContext context) {
        super(axis, view, context);
    }

    @Override
    public void apply() {
        axis.setTickUnit(new DateTickUnit(DateTickUnitType.DAY, 7), false, false);
        // Auto selection goes on only after the weekly unit is set; refresh then reads the result.
        axis.setAutoTickUnitSelection(true, false);
        refresh();
    }
}
