/*
 * Runnable that reaches the source monitor's model through a static accessor and asks its view to
 * refresh the entry for source.key.
 */
package feature.activitymonitor.ui;

class ActivityRefreshTask implements Runnable {
    final ActivityMonitorSource source;

    ActivityRefreshTask(ActivityMonitorSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        ActivityMonitorBase.accessModel(source.monitor).getView().refresh(source.key);
    }
}
