/*
 * Drops items that are ready or that the share filter accepts, then runs FETCH_STEP on what
 * remains. The outcome goes to a ChainedCallback, which starts FILTER_FETCH_STEP instead of
 * reaching the original callback directly.
 */
package feature.calendars;

import static feature.calendars.CalendarHelper.FETCH_STEP;
import static feature.calendars.CalendarHelper.READY_FILTER;
import static feature.calendars.CalendarHelper.SHARE_FILTER;
import static feature.calendars.CalendarHelper.removeMatching;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

final class FilterAndFetchStep implements CalendarStep {
  @Override
  public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request,
                         final Callback callback) {
    // The list is pruned in place before fetching, so the fetch sees only the items neither filter
    // accepted.
    removeMatching(list, READY_FILTER, SHARE_FILTER);
    final Callback nextCallback = new ChainedCallback(this, callback, list, request);
    FETCH_STEP.execute(list, request, nextCallback);
  }
}
