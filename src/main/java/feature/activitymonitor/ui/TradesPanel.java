/*
 * Execution feed card named "trades"; all of its behaviour comes from ExecutionFeedPanel.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;

/** The trades card of the activity monitor: the session's fills, one row per order. */
public class TradesPanel extends ExecutionFeedPanel {

    public TradesPanel(ActivityMonitor monitor) {
        super("trades", monitor);
    }

    /**
     * Lets other classes of the package call refresh on a given panel.
     */
    static void accessRefresh(TradesPanel panel) {
        panel.refresh();
    }
}
