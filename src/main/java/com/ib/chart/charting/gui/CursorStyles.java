/*
 * Shared predefined AWT cursors for the chart tools: move, plus north and east resize for vertical
 * and horizontal drags.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;

/**
 * The mouse cursors the chart tools show over the plot.
 */
public final class CursorStyles {
    public static final Cursor MOVE = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    public static final Cursor RESIZE_VERTICAL = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    public static final Cursor RESIZE_HORIZONTAL = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

    private CursorStyles() {
    }
}
