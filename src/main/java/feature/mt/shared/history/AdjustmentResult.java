/*
 * Pairs an adjustment history with its conid change as one immutable answer; the constructor
 * checks neither, so either part may be null.
 */
package feature.mt.shared.history;

/** The answer to an adjustment request: the history and the conid changes in it. */
public class AdjustmentResult {
  private final AdjustmentHistory history;
  private final ConidChange conidChange;

  public AdjustmentResult(AdjustmentHistory history, ConidChange conidChange) {
    this.history = history;
    this.conidChange = conidChange;
  }

  public AdjustmentHistory getHistory() { return history; }
  public ConidChange getConidChange() { return conidChange; }
}
