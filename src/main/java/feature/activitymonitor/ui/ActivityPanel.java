package feature.activitymonitor.ui;

/**
 * The activity monitor panel component of a session, as the application's component provider
 * holds it (trader.common.factory.ComponentProvider.getActivityPanel()).
 */
public class ActivityPanel {
}
