/*
 * Adds an array of detail lines to a calendar row; the array is stored and returned as given, so
 * every caller shares that same array.
 */
package feature.calendars.ui;

import feature.calendars.content.data.CalendarInfo;

/**
 * A calendar row with detail lines (e.g. the figures of an economic release).
 */
public class DetailedCalendarItem extends CalendarItem {

    private final String[] details;

    public DetailedCalendarItem(int id, String symbol, String displayName, CalendarInfo info, String[] details) {
        super(id, symbol, displayName, info);
        this.details = details;
    }

    public String[] getDetails() {
        return details;
    }
}
