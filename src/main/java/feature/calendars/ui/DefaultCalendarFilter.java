/*
 * A constant-true predicate, so no row is filtered out while this filter is in place.
 */
package feature.calendars.ui;

/**
 * The filter a calendar table starts with: every row is shown.
 */
class DefaultCalendarFilter implements CalendarFilter<CalendarItem> {

    @Override
    public boolean accept(CalendarItem item) {
        return true;
    }
}
