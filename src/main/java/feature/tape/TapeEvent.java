/*
 * Lists the kinds of tape change. Listeners such as SlotInfo and TimeSalesTab switch on the type
 * to decide whether to lay out, resize, pass on a contract or rebuild columns.
 */
package feature.tape;

/**
 * Names what changed in a time and sales tape (TapeEventObject carries it to the listeners).
 */
public interface TapeEvent {

    enum Type {
        CONTRACT,
        RENDERED_CONTRACT,
        TIME_ZONE,
        OBSERVING_STATUS,
        CONFIGURATION,
        CONFIGURATION_RESIZE,
        COLUMN_MODE,
        MARKET_DATA_PERMISSIONS,
        DELAYED_MARKET_DATA_PERMISSIONS,
        WINDOW_CONTAINER,
        /** The last price of the tape's contract was set. */
        SET_LAST,
        /** The tape's chart source (contract or spread) changed. */
        ACTIVE_CHART_CHANGED
    }
}
