package feature.activitymonitor.ui;

/**
 * Task that refreshes the orders model when run.
 */
class TableRefreshTask implements Runnable {

    final OrdersTableModel owner;

    TableRefreshTask(OrdersTableModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OrdersTableModel.runRefresh(owner);
    }

}
