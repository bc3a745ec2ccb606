package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.CandlePlot;

import trader.common.tag.ActionGroup;

/**
 * Interface wrapping an interaction available in the chart.
 *
 */
public interface ChartInteraction {

    /**
     * Gets the cursor to be displayed for this tool.
     */
    Cursor getCursor();

    /**
     * Called when mouse is pressed
     */
    void mousePressed(MouseEvent event, Rectangle2D area, CandlePlot plot);

    /**
     * Called when mouse is dragged
     */
    void mouseDragged(MouseEvent event, Rectangle2D area, CandlePlot plot);

    /**
     * Called when mouse is released
     */
    void mouseReleased(MouseEvent event, Rectangle2D area, CandlePlot plot);

    /**
     * Cancels the open tool.
     */
    void cancel();

    /**
     * Returns true when the given data plot contains a context that can be used in the
     * operation, false otherwise.
     */
    boolean acceptsPlot(CandlePlot plot);

    /**
     * Returns true if the operation is in progress, false otherwise.
     */
    boolean isActive();

    /**
     * Gets the tag for this tool.
     */
    ActionGroup getTag();

    /**
     * The cursor mode this tool stands for (select, zoom or pan): its tag.
     */
    default ActionGroup getCursorMode() {
        return getTag();
    }

}
