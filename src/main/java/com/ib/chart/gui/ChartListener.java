/*
 * Callback invoked by ChartContainer.visitCharts once for each chart.
 */
package com.ib.chart.gui;

/**
 * Visits the charts of a chart window, one event for each chart.
 */
public interface ChartListener {
    void process(ChartEvent event);
}
