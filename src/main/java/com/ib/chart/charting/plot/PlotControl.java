/*
 * A control drawn on a chart pane, located by hit tests in plot coordinates. It reacts to clicks
 * and mouse events, and its mouse handler reports whether the chart needs redrawing.
 */
package com.ib.chart.charting.plot;

import java.awt.event.MouseEvent;

/**
 * A control drawn on a chart pane (a button in a pane's corner): it is clicked and follows the
 * mouse moving over it.
 */
public interface PlotControl {
    /** Whether the point (on the plot) is on the control. */
    boolean contains(int x, int y);

    /**
     * Called with no arguments, so the control acts on its own state.
     */
    void click();

    /** @return whether the chart must be drawn again */
    boolean handleMouseEvent(MouseEvent e);
}
