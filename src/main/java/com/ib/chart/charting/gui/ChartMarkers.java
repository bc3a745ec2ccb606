/*
 * Changes the markers in a chart's settings. Deleting takes a marker out of the list, editing
 * stamps it with a rising use count, and each change runs the repaint callback.
 */
package com.ib.chart.charting.gui;

import javax.swing.JFrame;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartSettings;

/**
 * The axis markers of one chart: deleting one, or taking one up for editing (it becomes the most
 * recently used marker and the chart is drawn again).
 */
public class ChartMarkers {
    private final TwsChartSettings settings;
    private final Runnable repaint;
    private int useCount;

    public ChartMarkers(TwsChartSettings settings, Runnable repaint) {
        this.settings = settings;
        this.repaint = repaint;
    }

    public void deleteMarker(TwsAxisMarker marker) {
        // Repaints only when the marker was in the list.
        if (settings.getMarkers().remove(marker)) {
            repaint.run();
        }
    }

    // guess: a marker holds no value of its own to edit, so editing takes it up as the current one
    public void editMarker(JFrame frame, TwsAxisMarker marker) {
        // The count belongs to this object and starts at 1, so the last marker edited here has the
        // highest value.
        marker.setLastUsed(++useCount);
        repaint.run();
    }

    public void editMarker(TwsAxisMarker marker, JFrame frame) {
        editMarker(frame, marker);
    }
}
