/*
 * Lists the kinds of loading work a chart tracks until it is ready. Every kind shows the same
 * loading status text.
 */
package solleza;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Kinds of work a chart waits for before it counts as ready; each is reported to the
 * {@link ChartEventListener} when it starts and when it finishes.
 */
public enum ChartEventType {
    /** The historical data query. */
    HMDS_QUERY,
    /** The request for the contract's trading hours. */
    LIQUID_HOURS;

    /** @return the status text shown while the chart waits for this event */
    public ActionGroup statusMessage() {
        return LabelKeys.LOADING;
    }
}
