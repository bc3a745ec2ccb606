/*
 * Runnable that repaints one row of a handler's table; its static repaintRow is also used by
 * RowUpdateTask.
 */
package feature.mdbuttons;

import java.awt.Rectangle;

import jtable.basic.RowTable;
import jtable.overline.OverlineHandler;

/** Redraws one changed row of the handler's table on the event thread. */
class RuntimeFlags implements Runnable {
    final OverlineHandler<?> handler;
    final Object row;

    RuntimeFlags(OverlineHandler<?> handler, Object row) {
        this.handler = handler;
        this.row = row;
    }

    @Override
    public void run() {
        repaintRow(handler.getTable(), row);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static void repaintRow(RowTable table, Object row) {
        int i = table.getModel().rowIndexOf(row);
        // A negative index (the row is no longer in the model) or one at or past the row count
        // repaints nothing.
        if (i >= 0 && i < table.getRowCount()) {
            Rectangle r = table.getCellRect(i, 0, true);
            // Uses the full table width with the row's y and height, so every column of the row is
            // redrawn, not only column 0, whose rectangle gave the bounds.
            table.repaint(0, r.y, table.getWidth(), r.height);
        }
    }
}
