/*
 * Immutable pair of date strings, kept as given.
 */
package feature.adjustments;

/** The dates (yyyyMMdd) between which a history's adjustments apply. */
public class AdjustmentRange {
  private final String firstDate;
  private final String lastDate;

  public AdjustmentRange(String firstDate, String lastDate) {
    this.firstDate = firstDate;
    this.lastDate = lastDate;
  }

  public String getFirstDate() { return firstDate; }
  public String getLastDate() { return lastDate; }

  @Override
  public String toString() {
    // For example, 20200101 and 20201231 give "20200101-20201231"; the dates are neither checked
    // nor parsed here.
    return firstDate + "-" + lastDate;
  }
}
