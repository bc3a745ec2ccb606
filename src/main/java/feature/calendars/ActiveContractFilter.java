/*
 * Accepts only items that are detailed calendar items with a non-empty details array; plain items,
 * and detailed items without details, are rejected.
 */
package feature.calendars;

import feature.calendars.ui.CalendarFilter;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.DetailedCalendarItem;

import jutils.ArrayUtils;

final class ActiveContractFilter implements CalendarFilter<CalendarItem> {
  @Override
  public boolean accept(final CalendarItem item) {
    return item instanceof DetailedCalendarItem && ArrayUtils.isNotEmpty(((DetailedCalendarItem) item).getDetails());
  }
}
