/*
 * Clears the orders table's selection on a click from any component other than the table. Clicks
 * on the table itself are left to the table's own selection handling.
 */
package feature.activitymonitor.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click beside the orders (on the frame or the empty part of the scroll pane) clears the table's selection. */
class OrdersTableMouseListener extends MouseAdapter {
    final OrdersActivityTable table;

    OrdersTableMouseListener(OrdersActivityTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getComponent() != table) {
            table.clearSelection();
        }
    }
}
