/*
 * Maps each calendar menu preset to its CalendarType. OpenStreetCalendarAction and the Show
 * actions read the type through getType and set it on the calendar content before showing it.
 */
package feature.calendars;

import feature.calendars.content.CalendarType;

/**
 * The calendar a calendar menu entry opens with.
 */
public enum StreetCalendarDefaultContent {
    CORPORATE_EARNINGS(CalendarType.EARNINGS),
    ECONOMICS_EVENT(CalendarType.ECONOMIC_EVENTS),
    DIVIDENDS(CalendarType.DIVIDENDS),
    OFFERINGS(CalendarType.OFFERINGS),
    CORPORATE_EVENTS(CalendarType.CORPORATE_EVENTS);

    private final CalendarType type;

    StreetCalendarDefaultContent(CalendarType type) {
        this.type = type;
    }

    public CalendarType getType() {
        return type;
    }
}
