/*
 * Single-method listener called with each model change event.
 */
package feature.activitymonitor;

/** Told of the changes of an activity monitor's model (its tables lay themselves out anew). */
public interface ActivityMonitorModelListener {
    void modelChanged(ActivityMonitorModelEvent event);
}
