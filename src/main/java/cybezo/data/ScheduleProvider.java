package cybezo.data;

/**
 * Gives the trading schedule of a chart's contracts.
 */
public interface ScheduleProvider {
    /** @return the schedule, or null while none is known */
    TradingSchedule getSchedule();

}
