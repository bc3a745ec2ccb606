/*
 * Wraps an ActivitySource and answers an activity manager's questions from it. The log and trade
 * settings both come from the source's config, the positions from its data filter, and the column
 * layouts are looked up by fixed names.
 */
package trader.common.activity;

import jalrotor.PositionHelper;

/**
 * The settings an activity manager builds its panels from: those of the window's activity source.
 */
public class ActivityConfig {

    private final ActivitySource source;

    public ActivityConfig(ActivitySource source) {
        this.source = source;
    }

    public ActivitySource getSource() {
        return source;
    }

    /** The settings the activity log is shown with: those of the window's source. */
    public trader.configuration.data.TraderConfig getLogSettings() {
        // Both settings getters ask the source on each call, so a source that changes its config
        // is seen on the next call.
        return source.getConfig();
    }

    /** The columns of the activity log. */
    // guess: the log's and the trades' columns are the layouts kept under their panels' names
    public jcolumn.Layout getLogColumns() {
        // The layout is looked up by name on every call rather than kept in a field.
        return jcolumn.LayoutFactory.forName("ActivityLog");
    }

    /** The settings the trades panel is shown with: those of the window's source. */
    public trader.configuration.data.TraderConfig getTradeSettings() {
        return source.getConfig();
    }

    public jcolumn.Layout getTradeColumns() {
        return jcolumn.LayoutFactory.forName("Trades");
    }

    /** Whether the account positions tab shows while it has no rows. */
    // guess: the account's positions always show; the FX positions only once there are some
    public boolean getAccountSettings() {
        // A constant: the account tab always shows, even with no rows, whereas getFxSettings
        // always answers false.
        return true;
    }

    /** Whether the FX positions tab shows while it has no rows. */
    public boolean getFxSettings() {
        return false;
    }

    /** The positions shown beside the orders, or null for none. */
    public PositionHelper getPositionHelper() {
        // The source's data filter is returned as is, so a null from the source means no positions
        // are shown.
        return source.getDataFilter();
    }
}
