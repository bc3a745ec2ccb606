/*
 * Keeps an intraday chart's config for callers of getConfig and, on apply, switches on the axis's
 * own choice of tick unit.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartView;

/**
 * Intraday charts: the axis picks its tick unit (seconds to hours, or sessions) from the visible
 * range.
 */
class IntradayState extends AbstractTickState {
    private final IntradayConfig config;

    IntradayState(TradingDayAxis axis, ChartView view, ChartContext context, IntradayConfig config) {
        super(axis, view, context);
        this.config = config;
    }

    IntradayConfig getConfig() {
        return config;
    }

    @Override
    public void apply() {
        axis.setAutoTickUnitSelection(true, false);
        // Reads the axis again only after auto selection is on, so the state sees the unit the
        // axis picked.
        refresh();
    }
}
