package trader.common.activity;

/**
 * A component that holds the activity panels (orders and trades) of its window.
 */
public interface ActivityAware {
    /** The toggle that shows or hides the window's activity panels. */
    ActivityCategory getActivityCategory();
}
