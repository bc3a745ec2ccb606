/*
 * Wraps one chart pane for a listener and reads the settings, context and title through the pane
 * on every call. It also carries a changed flag that a visiting listener sets and its caller reads
 * afterwards.
 */
package com.ib.chart.gui;

import com.ib.chart.charting.ChartContext;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.TwsChartSettings;

/**
 * One chart of a chart window as its listeners see it: its settings, its pane and its context.
 * A listener that changes the chart marks the event changed; the window then refreshes it.
 */
public class ChartEvent {
    private final ChartPane chart;
    private boolean changed;

    public ChartEvent(ChartPane chart) {
        this.chart = chart;
    }

    public TwsChartSettings getSettings() {
        return chart.getChartSettings();
    }

    public ChartPane getChart() {
        return chart;
    }

    public ChartContext getContext() {
        return chart.getContext();
    }

    public String getLabel() {
        return getSettings().getTitle();
    }

    public void notifyChanged() {
        // Once set, the flag stays set for this event; visitCharts builds a new event for each
        // pane.
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    /** Builds the chart again from its settings. */
    public void restore() throws ChartSettingsException {
        chart.restore();
    }

    @Override
    public String toString() {
        // String.valueOf keeps a null title from failing; it yields "null".
        return String.valueOf(getLabel());
    }
}
