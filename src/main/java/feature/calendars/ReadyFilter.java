/*
 * Accepts items whose isReady returns true; FilterAndFetchStep uses it to drop those items.
 */
package feature.calendars;

import feature.calendars.ui.CalendarFilter;
import feature.calendars.ui.CalendarItem;

final class ReadyFilter implements CalendarFilter<CalendarItem> {
  @Override
  public boolean accept(final CalendarItem item) {
    return item.isReady();
  }
}
