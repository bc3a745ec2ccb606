/*
 * Runnable that only repaints the given orders activity table when it runs.
 */
package feature.activitymonitor.ui;

class TableRepaintTask implements Runnable {

    @Override
    public void run() {
        table.repaint();
    }

    final OrdersActivityTable table;

    TableRepaintTask(OrdersActivityTable table) {
        this.table = table;
    }
}
