package feature.activitymonitor;

/** What changed in an activity monitor: what it shows, or the account it shows. */
public enum ActivityMonitorModelEvent$Type {
    NAV_CONTEXT_CHANGED,
    ACCOUNT_CHANGED
}
