/*
 * One step over a calendar's sortable rows and the request that produced them. The step reports
 * its outcome through the callback instead of returning a value.
 */
package feature.calendars;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;

/**
 * One step of preparing a calendar's rows; it tells the callback how it ended.
 */
public interface CalendarStep {

    void execute(CalendarSortModel<CalendarItem> list, ContentRequest request, Callback callback);
}
