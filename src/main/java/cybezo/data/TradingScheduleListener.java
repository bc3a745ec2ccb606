/*
 * Callback interface only, with nothing returned, so an implementation must act on each call
 * itself and treat onDataChanged(null) as no known hours.
 */
package cybezo.data;

/**
 * Told when the trading schedule of a chart is dropped (a new one is being asked for) and when
 * it has arrived; null when no trading hours are known.
 */
public interface TradingScheduleListener {
    void onDataChanged(TradingSchedule schedule);

    void onDataReset();
}
