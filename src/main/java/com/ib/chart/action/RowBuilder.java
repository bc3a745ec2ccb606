/*
 * Builds line width items from a chart and a series. createItem pairs this menu, the series' width
 * as the chart reports it now (1 when unset) and lw in a LineWidthItemAction.
 */
package com.ib.chart.action;

import com.ib.chart.charting.ChartContext;

import solleza.freechartbridge.ChartSeries;

import trader.common.IconResources;

/**
 * The line width menu of the lines of a series: each item draws the series with lines of its width.
 */
class RowBuilder extends LineWidthMenu {
    private final ChartContext chart;
    private final ChartSeries bridge;

    RowBuilder(ChartContext chart, ChartSeries bridge) {
        super("Line_Width", IconResources.LINE_PATTERN_ICON);
        this.chart = chart;
        this.bridge = bridge;
    }

    @Override
    protected LineWidthAction createItem(int lw) {
        return new LineWidthItemAction(this, chart.getLineWidth(bridge), lw);
    }

    /**
     * These static accessors expose the private chart and series to the package's other classes.
     */
    static ChartContext getChart(RowBuilder menu) {
        return menu.chart;
    }

    static ChartSeries getBridge(RowBuilder menu) {
        return menu.bridge;
    }
}
