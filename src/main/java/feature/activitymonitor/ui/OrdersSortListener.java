/*
 * Turns every model change of the orders table into a repaint queued on the event thread; several
 * changes queue several repaints, one per event.
 */
package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Redraws the orders table once its page's rows changed, so the sort shows the new order. */
class OrdersSortListener implements TableModelListener {
    final OrdersActivityTable table;

    OrdersSortListener(OrdersActivityTable table) {
        this.table = table;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        SwingUtilities.invokeLater(new OrdersTableRepaintTask(table));
    }
}
