package feature.activitymonitor;

/** A change of an activity monitor's model. */
public class ActivityMonitorModelEvent {
    private final ActivityMonitorModelEvent$Type type;

    public ActivityMonitorModelEvent(ActivityMonitorModelEvent$Type type) {
        this.type = type;
    }

    public ActivityMonitorModelEvent$Type getType() {
        return type;
    }
}
