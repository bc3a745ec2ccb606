/*
 * Paints a small filled rectangle at a time and price taken from MarkerData and registers it as a
 * tooltip hotspot. The position comes from the PlotArea mappings, using the marker's own value
 * scale for y. The fill comes from MarkerData with the color manager and selector, and the tooltip
 * is read from MarkerData once, in the constructor.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.PlotArea;

import com.ib.chart.execution.MarkerData;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class TimeMarkerAnnotation extends AbstractXYAnnotation {
    public static final int MARKER_WIDTH = 8;
    private static final int MARKER_HEIGHT = 2;
    private final ColorSelector context;
    private final ChartColorMgr colors;
    private final PlotArea scale;
    private final MarkerData markerData;

    public TimeMarkerAnnotation(PlotArea scale, ChartColorMgr colors, ColorSelector context, MarkerData markerData) {
        this.context = context;
        this.colors = colors;
        this.scale = scale;
        this.markerData = markerData;
        this.setToolTipText(this.markerData.getToolTip());
    }

    @Override
    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        double timeX = this.scale.timeToX(this.markerData.getTime().getTimeInMillis(), dataArea, plot);
        double priceY = this.scale.valueToY(this.markerData.getPrice(), dataArea, plot, this.markerData.getScale());
        // These are half of MARKER_WIDTH and MARKER_HEIGHT, so the box is centred on the point: at
        // x 100 and y 50 it spans 96 to 104 across and 49 to 51 down.
        double halfWidth = 4.0D;
        double halfHeight = 1.0D;
        Rectangle2D.Double marker = new Rectangle2D.Double(timeX - halfWidth, priceY - halfHeight, 8.0D, 2.0D);
        g2.setPaint(this.markerData.getPaint(this.colors, this.context));
        g2.fill(marker);
        this.addEntity(info, marker, rendererIndex, this.getToolTipText(), this.getURL());
    }
}
