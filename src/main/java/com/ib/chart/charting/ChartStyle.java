/*
 * Holds a chart's marker color, label color key and dividend color. Each starts with a fresh
 * AdjustableChartColor, or with the key "label". The marker color is wrapped in MarkerColor so
 * that the axis can read it as a Paint.
 */
package com.ib.chart.charting;

import cybezo.settings.AdjustableChartColor;

/**
 * The colors a chart uses for its markers and labels.
 */
public class ChartStyle {

    /** A color as the axis paints it. */
    public static final class MarkerColor {
        private final AdjustableChartColor color;

        public MarkerColor(AdjustableChartColor color) {
            this.color = color;
        }

        public java.awt.Paint getPaint() {
            return color.getColor();
        }
    }

    private MarkerColor markerColor = new MarkerColor(new AdjustableChartColor());
    private String labelColorKey = "label";
    private AdjustableChartColor dividendColor = new AdjustableChartColor();

    public MarkerColor getMarkerColor() {
        return markerColor;
    }

    /**
     * A new wrapper is built on every set, so a MarkerColor obtained earlier keeps the old color.
     */
    public void setMarkerColor(AdjustableChartColor color) {
        markerColor = new MarkerColor(color);
    }

    public String getLabelColorKey() {
        return labelColorKey;
    }

    public void setLabelColorKey(String labelColorKey) {
        this.labelColorKey = labelColorKey;
    }

    public AdjustableChartColor getDividendColor() {
        return dividendColor;
    }

    public void setDividendColor(AdjustableChartColor dividendColor) {
        this.dividendColor = dividendColor;
    }
}
