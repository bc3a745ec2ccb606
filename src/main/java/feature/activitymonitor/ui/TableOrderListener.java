/*
 * Relays order additions and order updates to ActivityMonitorOrdersTable.onOrder for one table,
 * always by way of the event thread.
 */
package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

import jclient.SelectionListener;
import jclient.SelectionModel;

/** Puts the session's orders into the orders table as they are sent and shows their changes (the orders come from the order manager). */
class TableOrderListener implements SelectionListener {
    final ActivityMonitorOrdersTable table;

    TableOrderListener(ActivityMonitorOrdersTable table) {
        this.table = table;
    }

    @Override
    public void orderAdded(SelectionModel order) {
        // Both callbacks queue the same onOrder call with invokeLater. Table changes therefore
        // happen on the event thread in arrival order, and a new order and an update are handled
        // alike.
        SwingUtilities.invokeLater(() -> ActivityMonitorOrdersTable.onOrder(table, order));
    }

    @Override
    public void modelUpdated(SelectionModel order) {
        SwingUtilities.invokeLater(() -> ActivityMonitorOrdersTable.onOrder(table, order));
    }
}
