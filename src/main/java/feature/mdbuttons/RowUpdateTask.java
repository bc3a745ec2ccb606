/*
 * Runnable that repaints one row's strip of the handler's table through RuntimeFlags.repaintRow;
 * it does not switch threads itself.
 */
package feature.mdbuttons;

import jtable.jtsrow.JtsRow;

/** Redraws a row the tab panel asked to refresh. */
class RowUpdateTask implements Runnable {
    final RowOverlineHandler handler;
    final JtsRow row;

    RowUpdateTask(RowOverlineHandler handler, JtsRow row) {
        this.handler = handler;
        this.row = row;
    }

    @Override
    public void run() {
        RuntimeFlags.repaintRow(handler.getTable(), row);
    }
}
