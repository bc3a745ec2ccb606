/*
 * Ties a key to an activity view. changed can be called from any thread and only queues an
 * ActivityRefreshTask on the Swing event thread.
 */
package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

/**
 * An entry (by key) of an account activity view: told that the entry changed, it has the view show
 * it again on the event thread.
 */
class ActivityMonitorSource {
    final ActivityMonitorBase monitor;
    final String key;

    ActivityMonitorSource(ActivityMonitorBase monitor, String key) {
        this.monitor = monitor;
        this.key = key;
    }

    void changed() {
        SwingUtilities.invokeLater(new ActivityRefreshTask(this));
    }
}
