/*
 * A calendar row filter that keeps a row only when Contract2.isEmpty reports its contract as not
 * empty.
 */
package feature.calendars;

import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarFilter;

import jclient.Contract2;

/**
 * Accepts the rows whose contract is known.
 */
final class ActiveFilter implements CalendarFilter<CalendarItem> {
  @Override
  public boolean accept(final CalendarItem item) {
    return !Contract2.isEmpty(item.getContract());
  }
}
