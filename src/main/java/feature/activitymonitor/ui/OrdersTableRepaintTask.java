/*
 * Queues a new layout of the orders table with revalidate, then repaints it.
 */
package feature.activitymonitor.ui;

/** Redraws the orders table (after a sort or a change of its rows). */
class OrdersTableRepaintTask implements Runnable {
    final OrdersActivityTable table;

    OrdersTableRepaintTask(OrdersActivityTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.revalidate();
        table.repaint();
    }
}
