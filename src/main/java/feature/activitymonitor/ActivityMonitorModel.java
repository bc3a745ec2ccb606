/*
 * The minimal view a table needs: the navigation context, and registration for model change
 * events.
 */
package feature.activitymonitor;

/** An activity monitor as its tables see it: its navigation and the listeners of its changes. */
public interface ActivityMonitorModel {
    ActivityMonitorContext navigation();

    void addModelListener(ActivityMonitorModelListener l);

    void removeModelListener(ActivityMonitorModelListener l);
}
