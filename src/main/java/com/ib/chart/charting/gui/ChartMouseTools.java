/*
 * Runs the mouse handling of one chart pane and serves its tools as the chart's plot. A press
 * either starts an AnnotationTool (for a new arrow or the arrow end under the mouse) or records
 * its x for a drag. The tool then gets the drags and the release; without a tool, a drag pans and
 * a release zooms, as the window's cursor mode says. Each event clears redraw first and sets it
 * when the chart changed. The ChartPlot methods keep annotations and markers in the pane's chart
 * settings and repaint through a plot change event.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartCommand;
import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.gui.ChartPane;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

/**
 * The mouse tools of one chart pane, as its chart panel hands them the mouse over the data area.
 * Once an arrow is asked for (the Add arrow item), a press starts a new arrow at the time and price
 * under the mouse and the drag moves its end until the release puts it on the chart; a press on an
 * end of an arrow moves that end. Both go through AnnotationTool, which keeps each finished move on
 * the undo stack. The arrows are the chart settings' current annotations (the window's own, or those
 * shared with the other charts of the contract, as the trendline share mode says).
 * Elsewhere, in the window's pan mode a drag moves the time axis with the mouse, and in its zoom
 * mode the chart shows the time span the drag went over.
 */
public class ChartMouseTools implements ChartInteractionHandler, ChartPlot {
    /** How near (pixels) to an arrow's end a press picks that end. */
    private static final int GRIP = 5;

    /**
     * Source of the chart panel, the chart settings and the window host, read afresh on every use.
     */
    private final ChartPane pane;
    /**
     * Shared with the tools through getUndoManager; initialize empties it.
     */
    private final Deque<ChartCommand> undo = new ArrayDeque<ChartCommand>();
    /**
     * Set by startArrow; cleared by the next accepted press or by setActive(false).
     */
    private boolean arrowAsked;
    /**
     * The AnnotationTool running from its press to its release; while set, drags and releases go
     * to it instead of panning or zooming.
     */
    private ChartTool tool;
    /**
     * Cleared at the start of every event, so it tells only about the latest one.
     */
    private boolean redraw;
    /** The x a pan or zoom drag was pressed at (pan: last dragged to), or -1. */
    private int dragX = -1;

    public ChartMouseTools(ChartPane pane) {
        this.pane = pane;
    }

    /** The next press on the chart starts an arrow. */
    public void startArrow() {
        arrowAsked = true;
    }

    private CandlePlot plot() {
        HmdsChartPanel panel = pane.getChartPanel();
        // Null when the pane has no chart panel or its plot is not a CandlePlot; every caller
        // checks for that.
        return panel != null && panel.getChart().getPlot() instanceof CandlePlot ? (CandlePlot) panel.getChart().getPlot() : null;
    }

    // ---- ChartInteractionHandler

    @Override
    public void initialize() {
        // arrowAsked and dragX are left as they are.
        tool = null;
        undo.clear();
    }

    /** Other buttons reach the tool only while one runs. */
    @Override
    public boolean acceptsEvent(MouseEvent e, Rectangle2D dataArea) {
        return tool != null;
    }

    @Override
    public void mouseMoved(MouseEvent e, Rectangle2D dataArea) {
        redraw = false;
    }

    @Override
    public void mouseExited(MouseEvent e, Rectangle2D dataArea) {
        redraw = false;
    }

    @Override
    public void mouseClicked(MouseEvent e, Rectangle2D dataArea) {
        redraw = false;
    }

    @Override
    public void mousePressed(MouseEvent e, Rectangle2D area) {
        redraw = false;
        CandlePlot plot = plot();
        // A press outside the data area, without a plot, or while a tool still runs changes
        // nothing, not even dragX.
        if (plot == null || area == null || !area.contains(e.getPoint()) || tool != null) {
            return;
        }
        if (arrowAsked) {
            // Cleared first, so one request makes exactly one arrow.
            arrowAsked = false;
            double x = plot.getDomainAxis().java2DToValue(e.getX(), area, plot.getDomainAxisEdge());
            double y = plot.getRangeAxis().java2DToValue(e.getY(), area, plot.getRangeAxisEdge());
            TwsChartAnnotation arrow = new TwsChartAnnotation();
            arrow.setPoints(x, y, x, y);
            // the first point stays where it was pressed, the drag moves the end
            tool = new AnnotationTool(this, arrow, arrow.getFirstPoint(), e.getX(), e.getY(), plot, area);
        } else {
            // Arrows are tried in list order, and the first with an end within GRIP wins.
            for (TwsChartAnnotation arrow : pane.getChartSettings().getCurrentAnnotations()) {
                Point2D first = arrow.getFirstPoint();
                Point2D end = new Point2D.Double(arrow.getX2(), arrow.getY2());
                if (near(e, first, area, plot) || near(e, end, area, plot)) {
                    // the other end is the anchor that stays
                    tool = new AnnotationTool(this, arrow, near(e, first, area, plot) ? end : first, e.getX(), e.getY(), plot, area);
                    break;
                }
            }
        }
        // A press that starts a tool does not also pan or zoom.
        dragX = tool == null ? e.getX() : -1;
        redraw = tool != null;
    }

    private static boolean near(MouseEvent e, Point2D point, Rectangle2D area, CandlePlot plot) {
        double x = plot.getDomainAxis().valueToJava2D(point.getX(), area, plot.getDomainAxisEdge());
        double y = plot.getRangeAxis().valueToJava2D(point.getY(), area, plot.getRangeAxisEdge());
        // A square of GRIP pixels each way, not a circle. Example: an end drawn at 100,50 is near
        // a press at 104,55 but not one at 106,50.
        return Math.abs(x - e.getX()) <= GRIP && Math.abs(y - e.getY()) <= GRIP;
    }

    @Override
    public void mouseDragged(MouseEvent e, Rectangle2D area) {
        redraw = false;
        if (tool != null) {
            tool.mouseDragged(e, area, plot());
            redraw = true;
        } else if (dragX >= 0 && area != null && plot() != null && mode() == trader.common.tag.LabelKeys.PAN_MODE) {
            // the time pressed on stays under the mouse
            org.jfree.chart.axis.ValueAxis time = plot().getDomainAxis();
            // Example: an axis showing 0 to 1000 over 500 pixels from x 0, dragged from 100 to
            // 150, gets a shift of -100 and shows -100 to 900, so 200 is again under the mouse.
            double shift = time.java2DToValue(dragX, area, plot().getDomainAxisEdge()) - time.java2DToValue(e.getX(), area, plot().getDomainAxisEdge());
            time.setRange(time.getLowerBound() + shift, time.getUpperBound() + shift);
            // The shift is worked out per drag event, so the reference point moves along with the
            // mouse.
            dragX = e.getX();
            redraw = true;
        }
    }

    @Override
    public void mouseReleased(MouseEvent e, Rectangle2D area) {
        redraw = false;
        if (tool != null) {
            tool.mouseReleased(e, area, plot());
            // Dropped after its release so the next press can start or grab another arrow.
            tool = null;
            redraw = true;
        } else if (dragX >= 0 && dragX != e.getX() && area != null && plot() != null && mode() == trader.common.tag.LabelKeys.ZOOM_MODE) {
            // Only a drag that moved gets here; a plain click would make a range of zero width.
            org.jfree.chart.axis.ValueAxis time = plot().getDomainAxis();
            double from = time.java2DToValue(dragX, area, plot().getDomainAxisEdge()), to = time.java2DToValue(e.getX(), area, plot().getDomainAxisEdge());
            // min and max let a drag from right to left zoom too.
            time.setRange(Math.min(from, to), Math.max(from, to));
            redraw = true;
        }
        // Reset on every release, so a later drag needs a fresh press.
        dragX = -1;
    }

    @Override
    public boolean isRedrawRequired() {
        return redraw;
    }

    /** The running tool's cursor; the cross while an arrow waits for its first point. */
    @Override
    public Cursor getCursor() {
        return tool != null ? tool.getCursor() : arrowAsked ? Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR) : null;
    }

    /** The chart is in interaction while an arrow waits for its press or a tool runs, or while its window is in zoom or pan mode. */
    @Override
    public boolean isActive() {
        // The mode is compared by reference with the LabelKeys constants.
        return arrowAsked || tool != null || mode() != trader.common.tag.LabelKeys.SELECT_MODE;
    }

    /** The cursor mode of the chart's window; select where the window has none. */
    private trader.common.tag.ActionGroup mode() {
        com.ib.chart.ChartWindowHost host = pane.getContext().getHost();
        return host instanceof com.ib.chart.ChartFrameHost ? ((com.ib.chart.ChartFrameHost) host).getCursorMode() : trader.common.tag.LabelKeys.SELECT_MODE;
    }

    /**
     * Ending the interaction (the panel does on every release) drops an arrow still waiting for its
     * press; there is no interaction to start without a tool, so true changes nothing.
     */
    @Override
    public void setActive(boolean active) {
        if (!active) {
            arrowAsked = false;
        }
    }

    /** Shows half the time span. */
    @Override
    public void zoomIn() {
        CandlePlot plot = plot();
        if (plot != null) {
            // resizeRange keeps the centre, so 100 to 300 becomes 150 to 250 here, and zoomOut
            // makes it 0 to 400.
            plot.getDomainAxis().resizeRange(0.5);
        }
    }

    /** Shows twice the time span. */
    @Override
    public void zoomOut() {
        CandlePlot plot = plot();
        if (plot != null) {
            plot.getDomainAxis().resizeRange(2.0);
        }
    }

    // ---- ChartPlot

    @Override
    public CandlePlot getMainPlot() {
        return plot();
    }

    @Override
    public Rectangle2D getDataArea(CandlePlot plot) {
        HmdsChartPanel panel = pane.getChartPanel();
        // Null without a chart panel; otherwise the rendered data area passed through the panel's
        // scale.
        return panel == null ? null : panel.scale(panel.getChartRenderingInfo().getPlotInfo().getDataArea());
    }

    @Override
    public void addAnnotation(TwsChartAnnotation annotation, boolean notify) {
        // Adding an annotation that is already there does not duplicate it; notify decides whether
        // to repaint.
        if (!pane.getChartSettings().getCurrentAnnotations().contains(annotation)) {
            pane.getChartSettings().getCurrentAnnotations().add(annotation);
        }
        if (notify) {
            repaint();
        }
    }

    @Override
    public void removeAnnotation(TwsChartAnnotation annotation, boolean notify) {
        pane.getChartSettings().getCurrentAnnotations().remove(annotation);
        if (notify) {
            repaint();
        }
    }

    /** The item is drawn by the plot while it is out of the chart's annotations. */
    @Override
    public void startEditing(Object item) {
        if (plot() != null) {
            plot().getEditedItems().add(item);
        }
    }

    @Override
    public void stopEditing(Object item) {
        if (plot() != null) {
            plot().getEditedItems().remove(item);
        }
        // Repaints even without a plot, since repaint checks for one itself.
        repaint();
    }

    @Override
    public void moveAxisMarker(TwsAxisMarker marker, double x, double y, CandlePlot plot) {
        marker.moveTo(x, y);
        repaint();
    }

    @Override
    public void updateMarker(int x, int y, Rectangle2D area, CandlePlot plot, TwsChartMarker marker) {
        // Turns the pixel position into axis values with the same axes and edges the mouse
        // handling uses.
        marker.moveTo(plot.getDomainAxis().java2DToValue(x, area, plot.getDomainAxisEdge()),
                plot.getRangeAxis().java2DToValue(y, area, plot.getRangeAxisEdge()));
        repaint();
    }

    @Override
    public void commitMarker(TwsChartMarker marker) {
        // Only axis markers are kept, once each; any other marker is only repainted.
        if (marker instanceof TwsAxisMarker && !pane.getChartSettings().getCurrentMarkers().contains(marker)) {
            pane.getChartSettings().getCurrentMarkers().add((TwsAxisMarker) marker);
        }
        repaint();
    }

    @Override
    public Deque<ChartCommand> getUndoManager() {
        // The live deque, so what a tool pushes stays for undo until initialize.
        return undo;
    }

    /** Draws the chart again with its drawings as they are now. */
    @Override
    public void repaint() {
        CandlePlot plot = plot();
        if (plot != null) {
            // Sending a PlotChangeEvent to the plot's listeners is how JFreeChart makes the chart
            // draw again.
            plot.notifyListeners(new org.jfree.chart.event.PlotChangeEvent(plot));
        }
    }
}
