/*
 * A Runnable holding a table and an order id; running it hands both to the table's static
 * expireHighlight.
 */
package feature.activitymonitor.ui;

/** Ends the bold highlight of one changed order when its time is up. */
class HighlightExpiryTask implements Runnable {
    final ActivityMonitorOrdersTable table;
    final Long orderId;

    HighlightExpiryTask(ActivityMonitorOrdersTable table, Long orderId) {
        this.table = table;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        ActivityMonitorOrdersTable.expireHighlight(table, orderId);
    }
}
