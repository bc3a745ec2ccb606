/*
 * Holds the settings and bar width of the renderer for one bar series, plus the chart it asks for
 * bar slots and for the all-data series. The chart interface gives where each bar was placed and
 * how the all bar is widened and painted, and Model tells whether slots are cached.
 */
package com.ib.chart.charting.rendering;

import java.awt.Paint;

import solleza.data.HighLowDataSeries;

/**
 * Draws the bars of one series of a chart, each placed by a BarGeometry, with the chart's
 * "all" bar (the same slot of the chart's all-data series) behind each bar when shown.
 */
public class BarSeriesRenderer {

    /** The chart the renderer draws for: the slots of its bars and its all-data series. */
    public interface BarChart {
        Model getModel();

        /** Where the item's bar was placed, or null when the slot cache has none. */
        SlotInfo getSlot(int item);

        /** Whether the all bar is drawn wider than the bar it stands behind. */
        boolean isAllBarWidened();

        /** How far the all bar reaches past each side of a bar of that width. */
        int getAllBarMargin(int width);

        Paint getAllBarPaint(int width);
    }

    /** The chart's data as the renderer asks it. */
    public interface Model {
        /**
         * When this is false, getSlot has no cache to answer from.
         */
        boolean isSlotCacheEnabled();

        HighLowDataSeries getAllSeries();
    }

    /** The renderer's switches. */
    public static final class Settings {
        /**
         * Starts false, so the all bar is hidden until it is switched on.
         */
        private boolean allBarVisible;

        public boolean isAllBarVisible() {
            return allBarVisible;
        }

        public void setAllBarVisible(boolean allBarVisible) {
            this.allBarVisible = allBarVisible;
        }
    }

    private final BarChart chart;
    /**
     * Made once per renderer; getSettings returns this same instance, so switches set on it apply
     * to this renderer directly.
     */
    private final Settings settings = new Settings();
    /** The width of a bar in pixels. */
    int barWidth;

    public BarSeriesRenderer(BarChart chart, int barWidth) {
        this.chart = chart;
        this.barWidth = barWidth;
    }

    public Settings getSettings() {
        return settings;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Static accessor for package classes that need the chart the renderer was built with.
     */
    static BarChart getChart(BarSeriesRenderer renderer) {
        return renderer.chart;
    }
}
