/*
 * Content panel for a chart window. On rebuild it drops its children, registers itself with the
 * window's listeners for quotes, trades, bars, news and legend, and then refreshes.
 */
package com.ib.chart;

import com.ib.chart.charting.gui.ChartContentPanel;

/**
 * Content panel used internally by the chart window.
 */
final class ChartPanel extends ChartContentPanel
{
    final ChartWindow window;

    ChartPanel(ChartWindowHost host, boolean newChart, ChartWindow window)
    {
        super(host, newChart);
        this.window = window;
    }

    protected void rebuild()
    {
        // Children are cleared before the registrations, and refresh(true) runs only after all
        // five of them.
        removeAll();
        ChartWindow.getListeners(window).registerQuote(this, true);
        ChartWindow.getListeners(window).registerTrades(this, true);
        ChartWindow.getListeners(window).registerBars(this, true);
        ChartWindow.getListeners(window).registerNews(this, true);
        ChartWindow.getListeners(window).registerLegend(this, true);
        refresh(true);
    }
}
