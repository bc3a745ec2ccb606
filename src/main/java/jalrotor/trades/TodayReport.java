/*
 * The current day's storage; its only change from DayReport is that isToday returns true.
 */
package jalrotor.trades;

/**
 * The execution reports of the current trading day: they keep arriving while the session runs.
 */
public class TodayReport extends DayReport {
    public TodayReport(Object day) {
        super(day);
    }

    @Override
    public boolean isToday() { return true; }
}
