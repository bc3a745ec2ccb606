/*
 * Holds a chart's settings and derives its on-screen rectangle from the sub-chart location and
 * size stored there.
 */
package com.ib.chart.subchart;

import java.awt.Rectangle;

import belvalio.chart.TwsChartSettings;

/**
 * A small chart shown inside a chart window, at the place and size its settings keep.
 */
public class Subchart {
    private final TwsChartSettings settings;

    public Subchart(TwsChartSettings settings) {
        this.settings = settings;
    }

    public TwsChartSettings getSettings() {
        return settings;
    }

    /**
     * Builds a new rectangle on every call, so later changes to the settings show up on the next
     * call.
     */
    public Rectangle getBounds() {
        return new Rectangle(settings.getSubChartLocationX(), settings.getSubChartLocationY(),
                settings.getSubChartWidth(), settings.getSubChartHeight());
    }
}
