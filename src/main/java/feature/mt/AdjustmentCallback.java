/*
 * Callback with three outcomes: the history, or a failure message, or a not-available message.
 */
package feature.mt;

import feature.mt.shared.history.AdjustmentHistory;

/** Told the answer of a history adjustment request. */
public interface AdjustmentCallback {
  void onAdjustments(AdjustmentHistory history);

  void onAdjustmentFailed(String error);

  void onAdjustmentNotAvailable(String error);
}
