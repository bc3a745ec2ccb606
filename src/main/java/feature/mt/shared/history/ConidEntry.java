/*
 * Holds one immutable conid and start date; the conid is a boxed Integer, so it may be null.
 */
package feature.mt.shared.history;

/** A contract of a conid change, with the date it started trading. */
public class ConidEntry {
  private final Integer conid;
  private final String startDate;

  public ConidEntry(Integer conid, String startDate) {
    this.conid = conid;
    this.startDate = startDate;
  }

  public Integer getConid() { return conid; }
  public String getStartDate() { return startDate; }
}
