/*
 * Adds no fields or methods; only its class sets these rows apart from plain CalendarItem rows.
 */
package feature.calendars.ui;

import feature.calendars.content.data.CalendarInfo;

/**
 * A calendar row whose event has a time of day of its own, which the row shows as given.
 */
public class ScheduledCalendarItem extends CalendarItem {

    public ScheduledCalendarItem(int id, String symbol, String displayName, CalendarInfo info) {
        super(id, symbol, displayName, info);
    }
}
