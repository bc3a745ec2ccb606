/*
 * Lists the calls a chart panel makes on its mouse handler. Each event comes with the data area,
 * and isRedrawRequired says whether to redraw after it. The handler also supplies its cursor, its
 * active flag and its zoom steps.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * What the mouse does on a chart's data area (zoom, pan, drawing tools), as the chart panel
 * hands it the mouse events.
 */
public interface ChartInteractionHandler {
    /**
     * The crosshair, shared by all handlers.
     */
    Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);

    void initialize();

    boolean acceptsEvent(MouseEvent e, Rectangle2D dataArea);

    void mouseMoved(MouseEvent e, Rectangle2D dataArea);

    void mouseExited(MouseEvent e, Rectangle2D dataArea);

    void mouseClicked(MouseEvent e, Rectangle2D dataArea);

    void mousePressed(MouseEvent e, Rectangle2D dataArea);

    void mouseReleased(MouseEvent e, Rectangle2D dataArea);

    void mouseDragged(MouseEvent e, Rectangle2D dataArea);

    /** Whether the last event changed what the chart shows. */
    boolean isRedrawRequired();

    Cursor getCursor();

    boolean isActive();

    void setActive(boolean active);

    void zoomIn();

    void zoomOut();
}
