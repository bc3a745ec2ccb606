/*
 * Forwards each execution event to the static ActivityMonitorOrdersTable.onExecution, together
 * with the table it was made for.
 */
package feature.activitymonitor.ui;

import talrenex.ExecutionEvent;
import talrenex.ExecutionListener;

/** Highlights the orders of new executions in the orders table. */
class TableExecutionListener implements ExecutionListener {
    final ActivityMonitorOrdersTable table;

    TableExecutionListener(ActivityMonitorOrdersTable table) {
        this.table = table;
    }

    @Override
    public void onExecution(ExecutionEvent event) {
        // Called directly on the thread that delivers the event; there is no hand-off to the event
        // thread here.
        ActivityMonitorOrdersTable.onExecution(table, event);
    }
}
