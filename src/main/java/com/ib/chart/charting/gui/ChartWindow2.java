/*
 * A popup menu that only holds the chart context and the chart panel it was opened for. The static
 * getters hand them to package code, and getController and getChart return the same context.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext;

import javax.swing.JPopupMenu;

/**
 * The context menu of a chart: its items (markers, high/low, settings, indicators, graphs) act on
 * the chart context and the panel the menu was opened on.
 */
public class ChartWindow2 extends JPopupMenu {
    private final ChartContext context;
    private final HmdsChartPanel chartPanel;

    /**
     * Both are stored as given; nothing here checks them for null.
     */
    public ChartWindow2(ChartContext context, HmdsChartPanel chartPanel) {
        this.context = context;
        this.chartPanel = chartPanel;
    }

    static ChartContext getController(ChartWindow2 window) {
        return window.context;
    }

    static ChartContext getChart(ChartWindow2 window) {
        return window.context;
    }

    static HmdsChartPanel getChartPanel(ChartWindow2 window) {
        return window.chartPanel;
    }
}
