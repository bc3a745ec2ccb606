/*
 * Holds a plot, its PlotRange and an auto-hide width that is set from outside. It offers
 * conversions between times or prices and screen positions through the plot's axes, all relative
 * to the data area passed in.
 */
package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.XYPlot;

/**
 * The data area of a chart's main plot: the plot, its visible range, and the width of the strip
 * at the right that is kept free of bars (auto-hide).
 */
public class PlotArea {
    private final XYPlot plot;
    /**
     * One instance for the object's life; getPlotRange hands out this same object.
     */
    private final PlotRange range = new PlotRange();
    private double autoHideWidth;
    private int width;

    public PlotArea(XYPlot plot) {
        this.plot = plot;
    }

    /** The area without the auto-hide strip at its right. */
    public static Rectangle2D shrink(Rectangle2D area, double stripWidth) {
        // The width never goes below 0. Example: an area 500 wide with an 80-pixel strip keeps
        // 420, and a 600-pixel strip leaves 0.
        return new Rectangle2D.Double(area.getX(), area.getY(), Math.max(0, area.getWidth() - stripWidth),
                area.getHeight());
    }

    public XYPlot getPlot() {
        return plot;
    }

    public PlotRange getPlotRange() {
        return range;
    }

    /** The auto-hide strip's width in an area of the given width (never wider than the area). */
    public double getAutoHideWidth(double areaWidth) {
        // Example: a strip set to 120 in a 100-pixel area gives 100.
        return Math.min(autoHideWidth, areaWidth);
    }

    public void setAutoHideWidth(double autoHideWidth) {
        this.autoHideWidth = autoHideWidth;
    }

    /** The width in pixels of the area when it was last drawn. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** The screen x of the time in the data area. */
    public double timeToX(long time, Rectangle2D dataArea, XYPlot xyPlot) {
        // The long time is widened to double for the axis.
        return xyPlot.getDomainAxis().valueToJava2D(time, dataArea, xyPlot.getDomainAxisEdge());
    }

    /** The screen y of the price (times its scale) in the data area. */
    public double valueToY(double price, Rectangle2D dataArea, XYPlot xyPlot, double scale) {
        // The price is scaled before the conversion. Example: price 10 at scale 100 is placed at
        // axis value 1000.
        return xyPlot.getRangeAxis().valueToJava2D(price * scale, dataArea, xyPlot.getRangeAxisEdge());
    }

    /** The time (domain value) at the screen x of the data area. */
    public double toValue(int x, Rectangle2D dataArea, XYPlot xyPlot) {
        // The inverse of timeToX for a pixel x; the result is a double axis value, not a long.
        return xyPlot.getDomainAxis().java2DToValue(x, dataArea, xyPlot.getDomainAxisEdge());
    }
}
