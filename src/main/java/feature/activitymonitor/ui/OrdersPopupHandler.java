package feature.activitymonitor.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.popup.TablePopup;

/**
 * The context menu of the orders table: a popup trigger on a row selects the row and shows the
 * table's order popup there.
 */
class OrdersPopupHandler {
    private final OrdersActivityTable table;
    private TablePopup popup;

    OrdersPopupHandler(OrdersActivityTable table) {
        this.table = table;
    }

    void showPopup(MouseEvent event) {
        JTable t = table;
        int row = t.rowAtPoint(event.getPoint());
        if (row < 0) {
            return;
        }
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
            popup = null;
        }
    }
}
