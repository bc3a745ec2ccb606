/*
 * The source of a chart's trading schedule, read directly or pushed to a receiver.
 */
package cybezo.data;

/**
 * Gives the trading schedule of a chart's contracts.
 */
public interface ScheduleProvider {
    /** @return the schedule, or null while none is known */
    TradingSchedule getSchedule();

    /** Asks for the schedule of the contracts; the receiver gets it (at once when it is known). */
    default void requestSchedule(boolean completeBars, ScheduleReceiver receiver, jclient.Contract2[] contracts) {
        // Ignores completeBars and contracts and calls the receiver on the calling thread, with
        // null when no schedule is known.
        receiver.onDataUpdated(getSchedule());
    }
}
