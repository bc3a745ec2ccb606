/*
 * Callback for a schedule request; the entry argument may be null, so listeners must check it.
 */
package feature.lh;

/**
 * Receives the trading hours asked for; null when none could be had.
 */
public interface ScheduleListener {
  void onSchedule(PriceEntry entry);
}
