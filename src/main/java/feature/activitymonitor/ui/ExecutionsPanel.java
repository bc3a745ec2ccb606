/*
 * An execution feed panel titled "executions"; all its behaviour comes from ExecutionFeedPanel.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;

/** The executions card of the activity monitor: every fill of the session. */
public class ExecutionsPanel extends ExecutionFeedPanel {

    public ExecutionsPanel(ActivityMonitor monitor) {
        super("executions", monitor);
    }
}
