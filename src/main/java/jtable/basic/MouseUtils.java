/*
 * Hit-tests mouse events against JTable cells.
 */
package jtable.basic;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/** Helpers for mouse events on tables. */
public final class MouseUtils {
    private MouseUtils() {
    }

    /** Whether the event lies in the first width pixels of the table cell under it. */
    public static boolean isInLeadingArea(MouseEvent event, int width) {
        if (!(event.getComponent() instanceof JTable)) {
            return false;
        }
        JTable table = (JTable) event.getComponent();
        int row = table.rowAtPoint(event.getPoint());
        int column = table.columnAtPoint(event.getPoint());
        if (row < 0 || column < 0) {
            return false;
        }
        Rectangle cell = table.getCellRect(row, column, false);
        // The cell rectangle excludes intercell spacing; example cell x 100, width 16: a click at
        // x 110 gives 10 < 16, true, one at x 116 gives false.
        return event.getX() - cell.x < width;
    }
}
