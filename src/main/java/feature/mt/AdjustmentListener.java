/*
 * Per-row result callback: one AdjustmentResult on success, or a string for the not-available and
 * failed cases.
 */
package feature.mt;

import feature.mt.shared.history.AdjustmentResult;

/** Told the answer of an adjustment request made for a row (RowBuilder). */
public interface AdjustmentListener {
  void onResult(AdjustmentResult result);

  void onNotAvailable(String reason);

  void onFailed(String text);
}
