/*
 * One callback, told which chart source and selection group the window now follows.
 */
package jclient;

import belvalio.chart.ChartSource;

import pelbetec.selection.SelectionGroup;

/**
 * A window that follows a chart (the chart's time and sales window): told which chart source it
 * is attached to, in which window group.
 */
public interface ChartLinkedWindow {

    void onChartAttached(ChartSource source, SelectionGroup group);
}
