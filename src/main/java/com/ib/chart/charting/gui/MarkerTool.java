/*
 * Drags a chart marker with the mouse while it is being edited. Two markers are held: the primary
 * one is updated through the context and its editing is stopped on release or cancel, while the
 * secondary one is what gets committed; the one-marker constructor passes the same marker for
 * both. Each drag or release converts the mouse position to data coordinates through the given
 * plot, and a release commits only when that move succeeded.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.ChartPlot;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

import trader.common.tag.ActionGroup;

/**
 * Editing tool used for chart markers.
 *
 */
public class MarkerTool extends ChartTool {

    private final TwsChartMarker secondaryMarker;
    private final TwsChartMarker primaryMarker;

    private final ActionGroup tag;
    private final Cursor cursorStyle;

    /**
     * Constructor.
     * @param marker The marker to be edited.
     */
    public MarkerTool(ChartPlot plot, TwsChartMarker marker, ActionGroup tag) {
        this(plot, marker, marker, tag);
    }

    /**
     * Constructor.
     * @param marker2 The marker whose changes are committed.
     * @param marker The marker refreshed while editing.
     * @throws IllegalArgumentException if marker2 is a freehand annotation.
     */
    public MarkerTool(ChartPlot plot, TwsChartMarker marker2, TwsChartMarker marker, ActionGroup tag) {
        super(plot);
        this.secondaryMarker = marker2;
        this.primaryMarker = marker;
        this.tag = tag;

        if (marker2 instanceof TwsChartAnnotation) {
            throw new IllegalArgumentException("Should not be used for freehand trendlines, move() is not implemented.");
        }

        // A horizontal marker moves up and down, so it gets the vertical resize cursor, and a
        // vertical marker the horizontal one.
        cursorStyle = marker2.isHorizontal() ? CursorStyles.RESIZE_VERTICAL : CursorStyles.RESIZE_HORIZONTAL;
    }

    @Override
    public Cursor getCursor() {
        return cursorStyle;
    }

    @Override
    public void cancel() {
        refreshMarker();
    }

    @Override
    public void mouseReleased(MouseEvent event, Rectangle2D area, CandlePlot plot) {
        // The commit happens only when the plot was usable; editing is ended in either case.
        if (moveMarker(event, area, plot)) {
            // add to undo list
            getContext().commitMarker(secondaryMarker);
        }

        refreshMarker();
    }

    @Override
    public void mouseDragged(MouseEvent event, Rectangle2D area, CandlePlot plot) {
        if (moveMarker(event, area, plot)) {
            getContext().repaint();
        }
    }

    @Override
    public ActionGroup getTag() {
        return tag;
    }

    /**
     * Subclasses may narrow this rule; here only a null plot is rejected, in which case drags and
     * releases leave the markers where they are.
     */
    protected boolean isPlotUsable(CandlePlot plot) {
        return plot != null;
    }

    private void refreshMarker() {
        getContext().stopEditing(primaryMarker);
    }

    /**
     * Moves the markers to the mouse position.
     */
    private boolean moveMarker(MouseEvent event, Rectangle2D area, CandlePlot plot) {

        if (!isPlotUsable(plot)) {
            return false;
        }

        int x = event.getX();
        int y = event.getY();

        // Axis markers are moved through the context for both references, even when they are the
        // same object.
        if (primaryMarker instanceof TwsAxisMarker) {
            getContext().moveAxisMarker((TwsAxisMarker) primaryMarker, screenToDataX(x, area, plot), screenToDataY(y, area, plot), plot);
            getContext().moveAxisMarker((TwsAxisMarker) secondaryMarker, screenToDataX(x, area, plot), screenToDataY(y, area, plot), plot);
            return true;
        }

        getContext().updateMarker(x, y, area, plot, primaryMarker);
        // With one shared marker the context update has already moved it, so moveTo is applied
        // only to a distinct secondary marker.
        if (secondaryMarker != primaryMarker) {
            secondaryMarker.moveTo(screenToDataX(x, area, plot), screenToDataY(y, area, plot));
        }

        return true;
    }
}
