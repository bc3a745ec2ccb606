/*
 * Holds parallel arrays of ex-dates and amounts, cloned on construction so later changes to the
 * caller's arrays do not reach it. The count comes from the ex-date array alone, and getAmount
 * throws for an index past the end of the amounts array.
 */
package feature.dividends;

/**
 * The expected dividends of one contract: for each payment its ex-date (milliseconds) and amount
 * per share, in date order.
 */
public class DividendsPackage {

  private final int conid;
  private final long[] exDates;
  private final double[] amounts;

  public DividendsPackage(int conid, long[] exDates, double[] amounts) {
    this.conid = conid;
    this.exDates = exDates.clone();
    this.amounts = amounts.clone();
  }

  public int getConid() {
    return conid;
  }

  public int getPaymentCount() {
    return exDates.length;
  }

  public long getExDate(int index) {
    return exDates[index];
  }

  public double getAmount(int index) {
    return amounts[index];
  }
}
