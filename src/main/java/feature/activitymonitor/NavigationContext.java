/*
 * Holds the content type the activity monitor is set to show; getType and contentType both return
 * that same stored value.
 */
package feature.activitymonitor;

/** What the activity monitor is set to show now. */
public class NavigationContext {
    private final ActivityMonitorContentType type;

    public NavigationContext(ActivityMonitorContentType type) {
        this.type = type;
    }

    public ActivityMonitorContentType getType() {
        return type;
    }

    public ActivityMonitorContentType contentType() {
        return type;
    }
}
