/*
 * Fetches a value for each item, then orders the list by those values through OnceCallback before
 * passing the outcome on.
 */
package feature.calendars;

import static feature.calendars.CalendarHelper.buildNullValueMap;
import static feature.calendars.CalendarHelper.fetchValues;

import java.util.Map;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

final class PriceFetchStep implements CalendarStep {
  @Override
  public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request,
                       final Callback callback) {
    // An empty list reports done at once, skipping the timer and the listeners that fetchValues
    // would start.
    if (list.isEmpty()) {
      callback.onDone();
      return;
    }

    final Map<Integer, Double> map = buildNullValueMap(list);
    fetchValues(list, map, new OnceCallback(this, list, map, callback));
  }
}
