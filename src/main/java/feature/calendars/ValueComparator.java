/*
 * A comparator over calendar rows, keyed by row id in a shared map.
 */
package feature.calendars;

import java.util.Comparator;
import java.util.Map;

import feature.calendars.ui.CalendarItem;

/**
 * Orders calendar rows by the value fetched for their id, smallest first; rows without a value
 * last.
 */
final class ValueComparator implements Comparator<Object> {

  final Map<Integer, Double> map;

  ValueComparator(final Map<Integer, Double> map) {
    this.map = map;
  }

  @Override
  public int compare(final Object a, final Object b) {
    // Both arguments must be CalendarItems; anything else throws ClassCastException.
    final Double va = map.get(((CalendarItem) a).getId());
    final Double vb = map.get(((CalendarItem) b).getId());
    // A missing value counts as Double.MAX_VALUE, so values 2.0, none and 1.5 sort as 1.5, 2.0,
    // none, and two rows without values compare equal.
    return Double.compare(va == null ? Double.MAX_VALUE : va, vb == null ? Double.MAX_VALUE : vb);
  }
}
