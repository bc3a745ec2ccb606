/*
 * Adapts ContentListener to the panel: each event is passed unchanged to the panel's static
 * accessContentChanged, on the same thread that fired it.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ContentChangeEvent;
import feature.activitymonitor.ContentListener;

/** Hands the navigation's changes to the activity monitor panel. */
class ContentChangeListener implements ContentListener {
    final ActivityMonitorPanel2 panel;

    ContentChangeListener(ActivityMonitorPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void contentChanged(ContentChangeEvent event) {
        ActivityMonitorPanel2.accessContentChanged(panel, event);
    }
}
