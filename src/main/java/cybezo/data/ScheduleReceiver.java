/*
 * An abstract handler called with each new trading schedule, which may be null.
 */
package cybezo.data;

/**
 * Keeps what depends on a chart's trading schedule; told each time the schedule is updated.
 */
public abstract class ScheduleReceiver {
    public abstract void onDataUpdated(TradingSchedule schedule);
}
