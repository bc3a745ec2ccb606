/*
 * Adds nothing to DividendsPackage; conid, dates and amounts pass straight through and are cloned
 * there.
 */
package feature.dividends;

/** The answer of a dividends query: the expected payments of the contract. */
public class DividendRecord extends DividendsPackage {
  public DividendRecord(int conid, long[] exDates, double[] amounts) {
    super(conid, exDates, amounts);
  }
}
