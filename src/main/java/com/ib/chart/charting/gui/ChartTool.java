/*
 * An abstract mouse tool over a chart's candle plots. Subclasses supply the cursor and the
 * handling of drag, release and cancel. The base keeps the chart plot it acts in, the plot it
 * started on and the screen point where the drag began. The helpers map pixels to data values and
 * back through the plot's domain and range axes, and toDataPoint combines them with the start
 * point to turn a drag into a moved data point. The start point defaults to zero, so it must be
 * set before a drag or the offsets are taken from the origin.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.ChartPlot;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import trader.common.tag.ActionGroup;

/**
 * A mouse tool of a chart (moving an annotation, placing a marker): it follows the drags and the
 * release of the mouse over the chart's plots and maps screen points to data values.
 */
public abstract class ChartTool {
    private final ChartPlot context;
    private CandlePlot plot;
    private int startX;
    private int startY;

    protected ChartTool(ChartPlot context) {
        this.context = context;
    }

    public ChartPlot getContext() {
        return context;
    }

    /** The plot the tool started on, else the chart's main plot. */
    public CandlePlot getMainPlot() {
        // Falls back to the chart's main plot until setPlot has been given a non-null plot.
        return plot != null ? plot : context.getMainPlot();
    }

    public void setPlot(CandlePlot plot) {
        this.plot = plot;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    /** The tool's menu tag; tools that are not menu items have none. */
    public ActionGroup getTag() {
        return null;
    }

    public abstract Cursor getCursor();

    public abstract void mouseDragged(MouseEvent event, Rectangle2D area, CandlePlot plot);

    public abstract void mouseReleased(MouseEvent event, Rectangle2D area, CandlePlot plot);

    public abstract void cancel();

    /**
     * All four helpers use the axis on the plot's own edge, and need the data area the plot was
     * drawn in, or the mapping shifts.
     */
    protected double screenToDataX(int x, Rectangle2D area, CandlePlot plot) {
        return plot.getDomainAxis().java2DToValue(x, area, plot.getDomainAxisEdge());
    }

    protected double screenToDataY(int y, Rectangle2D area, CandlePlot plot) {
        return plot.getRangeAxis().java2DToValue(y, area, plot.getRangeAxisEdge());
    }

    protected double dataToScreenX(double x, Rectangle2D area, CandlePlot plot) {
        return plot.getDomainAxis().valueToJava2D(x, area, plot.getDomainAxisEdge());
    }

    protected double dataToScreenY(double y, Rectangle2D area, CandlePlot plot) {
        return plot.getRangeAxis().valueToJava2D(y, area, plot.getRangeAxisEdge());
    }

    /**
     * The data point of the event on the plot, the event's move from the tool's start being
     * added to the anchor screen point; null when the plot has no data area.
     */
    protected Point2D toDataPoint(CandlePlot plot, int anchorX, int anchorY, MouseEvent event) {
        // The area comes from the chart plot, not the caller, so it matches the plot's current
        // layout; a null plot returns null at once.
        Rectangle2D area = plot == null ? null : context.getDataArea(plot);
        if (area == null) {
            return null;
        }
        // Example: with anchor 100, start 40 and the event at 55, x is 115, so the anchor moves by
        // the same 15 pixels as the mouse.
        int x = anchorX + event.getX() - startX;
        int y = anchorY + event.getY() - startY;
        return new Point2D.Double(screenToDataX(x, area, plot), screenToDataY(y, area, plot));
    }
}
