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

    /** The positions shown beside the orders, or null for none. */
    public PositionHelper getPositionHelper() {
        return source.getDataFilter();
    }
}
