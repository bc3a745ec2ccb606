/*
 * Puts IND security types first when ActivityMonitor.state is zero, and orders all other pairs by
 * sort key.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitor;
import app.risk.DebugFlags;

import java.util.Comparator;

import jfix.SecType;

final class RecordComparator implements Comparator<DebugFlags> {
  @Override
  public int compare(DebugFlags first, DebugFlags second) {
    // The state is read once, so one comparison cannot mix the two orderings.
    int state = ActivityMonitor.state;
    if (state == 0) {
      // Records of type IND sort before all others
      if (first.getSecType() != second.getSecType()) {
        SecType k = SecType.IND;
        SecType argComparator = first.getSecType();
        if (state == 0) {
          if (k == argComparator) {
            return -1;
          }
          k = SecType.IND;
          argComparator = second.getSecType();
        }
        // Here k is IND and argComparator is the second record's type, so an IND second record
        // sorts first.
        if (k == argComparator) {
          return 1;
        }
      }
    }
    // Reached for same-type pairs, pairs without IND, or a nonzero state. For example, two non-IND
    // records of different types compare by sort key alone.
    return first.getSortKey().compareTo(second.getSortKey());
  }

}
