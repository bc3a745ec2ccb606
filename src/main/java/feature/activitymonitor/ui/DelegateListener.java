/*
 * Passes a delegate change to the owning panel by calling its onDataChanged directly.
 */
package feature.activitymonitor.ui;

/** Lays the panel's table out again when its delegate changed. */
class DelegateListener {
    final ActivityMonitorPanel panel;

    DelegateListener(ActivityMonitorPanel panel) {
        this.panel = panel;
    }

    void onDelegateChanged() {
        panel.onDataChanged();
    }
}
