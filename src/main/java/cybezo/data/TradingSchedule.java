package cybezo.data;

/**
 * The trading hours of a chart's contracts, which the chart's time axis and bar choices follow.
 */
public interface TradingSchedule {
}
