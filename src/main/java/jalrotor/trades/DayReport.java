/*
 * A past day's Account; it adds nothing, so isToday stays false.
 */
package jalrotor.trades;

/**
 * The execution reports of a past trading day.
 */
public class DayReport extends Account {
    public DayReport(Object day) {
        super(day);
    }
}
