/*
 * Runs synchronously. It keeps only the rows that retainMatching lets through with READY_FILTER,
 * then calls onDone on the same thread, so this step never reports cancel or failure.
 */
package feature.calendars;

import static feature.calendars.CalendarHelper.READY_FILTER;
import static feature.calendars.CalendarHelper.retainMatching;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

/**
 * After a fetch, keeps the rows that are ready and ends the step.
 */
// guess: the follow-up of a fetch keeps what the fetch made ready
final class FollowUpFetchStep implements CalendarStep {
  @Override
  public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request,
                      final Callback callback) {
    retainMatching(list, READY_FILTER);
    callback.onDone();
  }
}
