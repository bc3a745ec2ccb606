/*
 * Accepts every calendar item, so matching with this filter never excludes anything.
 */
package feature.calendars;

import feature.calendars.ui.CalendarFilter;
import feature.calendars.ui.CalendarItem;

final class AcceptAllFilter implements CalendarFilter<CalendarItem> {
  @Override
  public boolean accept(final CalendarItem calendarItem) {
    return true;
  }
}
