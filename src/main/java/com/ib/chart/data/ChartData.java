/*
 * Defines the read-only view of one chart's data used by renderers, tooltips and trackers. It
 * covers the main bar series, other series, settings, window options, time axis, load state and a
 * set of display switches. refresh is the one call that asks for new data.
 */
package com.ib.chart.data;

import com.ib.chart.charting.axis.AxisModel;

import jclient.ClientApp;

import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;

import cybezo.data.series.SeriesCollection;

import solleza.data.HighLowDataSeries;


/**
 * The data of one chart as its renderers, tooltips and trackers read it: the bars of the main
 * series, the chart's settings and options, and whether the data has been loaded.
 */
public interface ChartData {

    /** The live/historical state of the chart's data. */
    interface State {
        /**
         * Whether the chart's data is still being updated as it arrives.
         */
        boolean isLive();
    }

    ClientApp getClient();

    TwsChartSettings getSettings();

    ChartWindowConfig getOptions();

    State getState();

    HighLowDataSeries getMainSeries();

    SeriesCollection getSeriesCollection();

    AxisModel getTimeAxis();

    boolean isLoaded();

    /**
     * Whether the main data has a bar at the given time in milliseconds.
     */
    boolean hasDataAt(long time);

    boolean isGrouped();

    /** The length of one bar in milliseconds. */
    long getBarInterval();

    /**
     * The time a bar spans, as distinct from the interval between bars; both are in milliseconds.
     */
    long getBarDuration();

    boolean isCacheEnabled();

    boolean isLabelRotated();

    boolean usesWideMarkers();

    boolean hasBidAsk();

    boolean showsPriceTooltip();

    boolean showsSeriesTooltip();

    /** The panel the chart is viewed in; its interaction tells the cursor mode. */
    com.ib.chart.charting.gui.ChartViewer getViewer();

    /** Asks for the chart's data again. */
    void refresh();
}
