/*
 * Wraps a mutable list of conid entries; getEntries hands out the live list, so changes made
 * through it show in getCount.
 */
package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.List;

/** The earlier contracts a contract's history goes back to, the earliest first. */
public class ConidChange {
  private final List<ConidEntry> entries = new ArrayList<>();

  public int getCount() {
    return entries.size();
  }

  public List<ConidEntry> getEntries() {
    return entries;
  }

  public void add(ConidEntry entry) {
    entries.add(entry);
  }
}
