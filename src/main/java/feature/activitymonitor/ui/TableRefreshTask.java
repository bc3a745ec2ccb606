package feature.activitymonitor.ui;

/**
 * Runnable that, when run, calls ActivityMonitorOrdersTable.runRefresh for the model it was
 * created with.
 */
class TableRefreshTask implements Runnable {

    final ActivityMonitorOrdersTable owner;

    TableRefreshTask(ActivityMonitorOrdersTable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityMonitorOrdersTable.runRefresh(owner);
    }

}
