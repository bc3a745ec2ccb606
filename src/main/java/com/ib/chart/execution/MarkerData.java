/*
 * Immutable value describing one execution marker: fill time, price, display scale, side color and
 * tooltip text. The color is resolved to a paint only when the marker is drawn.
 */
package com.ib.chart.execution;

import java.awt.Paint;
import java.util.Calendar;

import com.ib.chart.charting.ColorSelector;

import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartDisplayColor;

/**
 * A mark of one execution on a chart: when and at what price it filled, in the color of its side.
 */
public class MarkerData {
    private final Calendar time;
    private final double price;
    private final double scale;
    private final ChartDisplayColor color;
    private final String toolTip;

    public MarkerData(Calendar time, double price, double scale, ChartDisplayColor color, String toolTip) {
        // The calendar is kept as given, so later changes to that object move the marker.
        this.time = time;
        this.price = price;
        this.scale = scale;
        this.color = color;
        this.toolTip = toolTip;
    }

    public Calendar getTime() {
        return time;
    }

    public double getPrice() {
        return price;
    }

    /** The factor the price is shown with on the chart (1 for most contracts). */
    public double getScale() {
        return scale;
    }

    public String getToolTip() {
        return toolTip;
    }

    public Paint getPaint(ChartColorMgr colors, ColorSelector context) {
        // A marker without a color falls back to ChartColorMgr's default display color before the
        // selector turns it into a paint.
        return context.getColor(color != null ? color : ChartColorMgr.DEFAULT_DISPLAY_COLOR);
    }
}
