/*
 * Decides what a popup trigger on the orders table shows: a TablePopup on a row, or a
 * TransmitAllPopupMenu below the rows. Both menus are built on first use, reused afterwards, and
 * dropped by destroy.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.popup.TablePopup;

/**
 * The context menu of the orders table: a popup trigger on a row selects the row and shows the
 * table's order popup there; below the rows it shows the Transmit All menu.
 */
class OrdersPopupHandler {
    private final OrdersActivityTable table;
    private TablePopup popup;
    private TransmitAllPopupMenu transmitAllPopup;

    OrdersPopupHandler(OrdersActivityTable table) {
        this.table = table;
    }

    void showPopup(MouseEvent event) {
        JTable t = table;
        // The point is converted from the event's source into table coordinates; rowAtPoint gives
        // -1 below the last row.
        int row = t.rowAtPoint(javax.swing.SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), t));
        if (row < 0) {
            // Below the rows: the window's orders are selected and Transmit All is offered for them.
            if (transmitAllPopup == null) {
                transmitAllPopup = new TransmitAllPopupMenu(table);
            }
            if (t.getRowCount() > 0) {
                // All rows are selected first so the menu acts on every order; with no rows,
                // nothing is selected.
                t.setRowSelectionInterval(0, t.getRowCount() - 1);
            }
            transmitAllPopup.showMenu(event);
            // Marks the event consumed for any later listeners.
            event.consume();
            return;
        }
        // An already selected row keeps a multi-row selection intact; otherwise the selection
        // becomes just this row.
        if (!t.isRowSelected(row)) {
            t.setRowSelectionInterval(row, row);
        }
        if (popup == null) {
            popup = new TablePopup(table, null, table.getContext());
        }
        popup.show(t, event.getX(), event.getY());
        event.consume();
    }

    void destroy() {
        if (popup != null) {
            popup.setVisible(false);
            // Dropped so the next trigger builds a new popup.
            popup = null;
        }
        if (transmitAllPopup != null) {
            transmitAllPopup.setVisible(false);
            transmitAllPopup = null;
        }
    }
}
