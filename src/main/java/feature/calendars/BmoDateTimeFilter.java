/*
 * Calendar filter that accepts an item only when its date-time type is BMO; every other type is
 * rejected.
 */
package feature.calendars;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.CalendarFilter;
import feature.calendars.ui.CalendarItem;

final class BmoDateTimeFilter implements CalendarFilter<CalendarItem> {
    @Override
    public boolean accept(CalendarItem item) {
        return item.getDateTimeType() == DateTimeType.BMO;
    }

}
