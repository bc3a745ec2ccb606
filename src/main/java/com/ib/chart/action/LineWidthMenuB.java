/*
 * Builds the bar menu's line width items from the chart and series it was given. For each item,
 * createItem puts this menu, the series' current width read from the chart (1 when none was set)
 * and lw into a LineWidthItemActionB.
 */
package com.ib.chart.action;

import com.ib.chart.charting.ChartContext;

import solleza.freechartbridge.ChartSeries;

import trader.common.IconResources;

/**
 * The line width menu of the lines of a series (the bar menu): each item draws the series with lines of its width.
 */
class LineWidthMenuB extends LineWidthMenu {
    private final ChartContext chart;
    private final ChartSeries bridge;

    LineWidthMenuB(ChartContext chart, ChartSeries bridge) {
        super("Line_Width", IconResources.LINE_PATTERN_ICON);
        this.chart = chart;
        this.bridge = bridge;
    }

    @Override
    protected LineWidthAction createItem(int lw) {
        return new LineWidthItemActionB(this, chart.getLineWidth(bridge), lw);
    }

    /**
     * These static accessors let other classes of the package read the private chart and series.
     */
    static ChartContext getChart(LineWidthMenuB menu) {
        return menu.chart;
    }

    static ChartSeries getBridge(LineWidthMenuB menu) {
        return menu.bridge;
    }
}
