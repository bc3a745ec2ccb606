/*
 * Removes, in place, every item that SHARE_FILTER accepts, rebuilding the list through
 * removeMatching so existing references to it see the result.
 */
package feature.calendars;

import static feature.calendars.CalendarHelper.SHARE_FILTER;
import static feature.calendars.CalendarHelper.removeMatching;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

final class ShareFilterStep implements CalendarStep {
  @Override
  public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request,
                         final Callback callback) {
    removeMatching(list, SHARE_FILTER);
  }
}
