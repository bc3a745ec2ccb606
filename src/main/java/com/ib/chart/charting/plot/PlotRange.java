/*
 * Holds the on-screen state of a plot's visible range: the width of the free strip kept at the
 * right, the bounds of the time marker, whether the mouse is over it, and an optional x for the
 * marker. The fields are independent and plain to set; the marker's x counts as unset whenever it
 * is negative.
 */
package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

/**
 * The visible part of a chart's plot on screen: the width of the strip kept free at the right
 * (auto-hide), and the time marker placed at the strip's edge.
 */
public class PlotRange {
    private Rectangle2D markerBounds;
    /**
     * Starts at 0, meaning no strip is kept free until a width is set.
     */
    private double autoHideWidth;
    private boolean highlighted;
    /**
     * -1 marks the marker's x as unset. hasMarkerX treats any negative value as unset, so
     * setMarkerX(-5) also reads as unset.
     */
    private int markerX = -1;

    public Rectangle2D getMarkerBounds() {
        return markerBounds;
    }

    public void setMarkerBounds(Rectangle2D markerBounds) {
        this.markerBounds = markerBounds;
    }

    public double getAutoHideWidth() {
        return autoHideWidth;
    }

    public void setAutoHideWidth(double autoHideWidth) {
        this.autoHideWidth = autoHideWidth;
    }

    /** Whether the marker is under the mouse. */
    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean hasMarkerX() {
        return markerX >= 0;
    }

    public int getMarkerX() {
        return markerX;
    }

    public void setMarkerX(int markerX) {
        this.markerX = markerX;
    }

    /** Forgets the marker's place, so it goes back to the strip's edge. */
    public void clearMarkerX() {
        markerX = -1;
    }
}
