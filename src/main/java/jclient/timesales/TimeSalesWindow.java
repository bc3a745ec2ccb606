/*
 * Static access point to one shared ChartTimeSalesWindow, made lazily on the first open or
 * restore; open attaches a chart source with its selection group, and restore hands saved content
 * and a source to the same window.
 */
package jclient.timesales;

import belvalio.chart.ChartSource;

import feature.tape.ChartTimeSalesWindow;

import pelbetec.selection.SelectionGroup;

/**
 * Opens the time and sales of a chart source (a contract, or what the selection points at): the
 * session's time and sales window (feature.tape.ChartTimeSalesWindow) is made the first time and
 * attached to the source, in the window group of the selection.
 */
public final class TimeSalesWindow {

    /**
     * Both entry points are synchronized, so only one window is ever created.
     */
    private static ChartTimeSalesWindow s_window;

    private TimeSalesWindow() {
    }

    public static synchronized void open(ChartSource source, SelectionGroup group) {
        if (s_window == null) {
            s_window = new ChartTimeSalesWindow();
        }
        s_window.onChartAttached(source, group);
    }

    /** Reopens a saved tape on the source, in a window of its own. */
    public static synchronized void restore(belvalio.AbstractContent content, ChartSource source) {
        if (s_window == null) {
            s_window = new ChartTimeSalesWindow();
        }
        s_window.restore(content, source);
    }
}
