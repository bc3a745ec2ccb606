package feature.lh;

/**
 * Base of the listeners that the trading hours service answers.
 */
public abstract class AbstractScheduleListener implements ScheduleListener {
}
