/*
 * Three sinks for a request's log: short messages, free text and each Adjustment found.
 */
package feature.mt;

import feature.mt.shared.history.Adjustment;

/** Hears the log of a market-tabs request: messages, text and the adjustments it found. */
public interface LogListener {
  void logMessage(String message);

  void logText(String text);

  void logAdjustment(Adjustment adjustment);
}
