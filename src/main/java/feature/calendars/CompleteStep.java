/*
 * Does no work and reports onDone at once; CalendarHelper exposes it as PASS_THROUGH_STEP.
 */
package feature.calendars;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

final class CompleteStep implements CalendarStep {
  @Override
  public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request,
                         final Callback callback) {
    callback.onDone();
  }
}
