/*
 * Holds one immutable step; the String constructor parses the conid with Integer.parseInt, so an
 * empty or non-numeric conid throws NumberFormatException.
 */
package feature.mt.shared.history;

/** One stretch of an adjusted history: the contract (conid) that traded from its start to its end date ("-1": open). */
public class AdjustmentStep {
  private final int conid;
  private final String startDate;
  private final String endDate;

  public AdjustmentStep(int conid, String startDate, String endDate) {
    this.conid = conid;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  public AdjustmentStep(String conid, String startDate, String endDate) {
    this(Integer.parseInt(conid), startDate, endDate);
  }

  public int getConid() { return conid; }
  public String getStartDate() { return startDate; }
  public String getEndDate() { return endDate; }

  @Override
  public String toString() {
    // An open step prints with a doubled dash, e.g. 12345 20200101--1, because the end date "-1"
    // follows the joining dash.
    return conid + " " + startDate + "-" + endDate;
  }
}
