/*
 * Merges bursts of mouse moves over a chart. Each move overwrites the pending point, but a task is
 * queued on the Swing event thread only when none is pending. pendingTask stays set until
 * setPendingMouseTask changes it, so until then further moves and replays only update the point.
 * Queued work reads the point through getPendingPoint and passes events to the handler with the
 * stored data area. Marker clicks skip the queue and go straight to the handler.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartView;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartMarker;

/**
 * Passes the mouse moves over a chart on to its interaction handler one at a time: a move is
 * handled later on the event thread, and the last point is kept so it can be handled again once
 * the chart changes under a mouse that stands still.
 */
class CutoffFilter {

    /** Where the mouse was last seen. */
    static final class PendingPoint {
        private final int x;
        private final int y;

        PendingPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        int getMouseX() {
            return x;
        }

        int getMouseY() {
            return y;
        }
    }

    private final ChartView view;
    private final ChartInteractionHandler handler;
    private final int tooltipDelay;
    private PendingPoint pendingPoint;
    private Runnable pendingTask;
    private Rectangle2D dataArea;

    CutoffFilter(ChartView view, ChartInteractionHandler handler, int tooltipDelay) {
        this.view = view;
        this.handler = handler;
        this.tooltipDelay = tooltipDelay;
    }

    ChartView getView() {
        return view;
    }

    void setDataArea(Rectangle2D dataArea) {
        this.dataArea = dataArea;
    }

    /** The mouse moved: the move is handled once the events before it are. */
    void mouseMoved(MouseEvent e) {
        // The point is updated on every move, even with a task already queued, so the latest
        // position is available rather than the one the task was created with.
        pendingPoint = new PendingPoint(e.getX(), e.getY());
        if (pendingTask == null) {
            pendingTask = new MouseEventTask(this, e);
            SwingUtilities.invokeLater(pendingTask);
            // The tooltip task is queued only together with a new move task, and carries the
            // configured delay.
            SwingUtilities.invokeLater(new MouseTooltipTask(this, e, tooltipDelay));
        }
    }

    /** The chart changed: the last mouse point is handled again. */
    void replay() {
        // Same guard as mouseMoved: a replay while a task is queued adds nothing.
        if (pendingTask == null) {
            pendingTask = new DeferredMouseTask(this);
            SwingUtilities.invokeLater(pendingTask);
        }
    }

    /** A click on a marker: the handler takes it as a click in the marker's bounds. */
    void handleMarkerClick(MouseEvent e, Rectangle2D bounds, TwsChartMarker marker) {
        // With no handler the click is not handled, but the chart is still repainted.
        if (handler != null) {
            handler.mouseClicked(e, bounds);
        }
        view.repaintChart();
    }

    static PendingPoint getPendingPoint(CutoffFilter filter) {
        return filter.pendingPoint;
    }

    static void handleMouseMove(CutoffFilter filter, MouseEvent e) {
        // Uses whatever data area was last set; before setDataArea it is null.
        if (filter.handler != null) {
            filter.handler.mouseMoved(e, filter.dataArea);
        }
    }

    static void setPendingMouseTask(CutoffFilter filter, Runnable task) {
        filter.pendingTask = task;
    }
}
