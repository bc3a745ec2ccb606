/*
 * Trims the selection when rows are deleted and repaints the layout table after every model event.
 */
package jtable.layout;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps the selection of a layout table showing orders valid: rows deleted from the model that
 * were selected leave the selection.
 */
final class OrdersSelectionListener implements TableModelListener {
    private final LayoutTable table;

    OrdersSelectionListener(LayoutTable table) {
        this.table = table;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        if (e.getType() == TableModelEvent.DELETE && e.getFirstRow() >= 0 && e.getFirstRow() < table.getRowCount()) {
            // The end is clamped to the last row: deleting rows 3 to 10 of a 6-row table deselects
            // only rows 3 to 5.
            table.getSelectionModel().removeSelectionInterval(e.getFirstRow(), Math.min(e.getLastRow(), table.getRowCount() - 1));
        }
        table.repaint();
    }
}
