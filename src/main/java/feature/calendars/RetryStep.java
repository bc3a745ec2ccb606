/*
 * A calendar step that runs the shared FETCH_STEP again with the same list, request and callback,
 * so a retry behaves exactly like the first fetch and reports through the caller's callback.
 */
package feature.calendars;

import static feature.calendars.CalendarHelper.FETCH_STEP;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

/**
 * Fetches the values of the rows again.
 */
final class RetryStep implements CalendarStep {
  @Override
  public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request,
                      final Callback callback) {
    FETCH_STEP.execute(list, request, callback);
  }
}
