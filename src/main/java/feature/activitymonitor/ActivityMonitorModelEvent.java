/*
 * Immutable event naming which part of the monitor's model changed; ActivityMonitorContext.fire
 * builds one for each change.
 */
package feature.activitymonitor;

/** A change of an activity monitor's model. */
public class ActivityMonitorModelEvent {
    private final Type type;

    public ActivityMonitorModelEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** What changed in an activity monitor: what it shows, or the account it shows. */
    public enum Type {
        NAV_CONTEXT_CHANGED,
        ACCOUNT_CHANGED
    }
}
