/*
 * A generic one-method predicate; DefaultCalendarFilter returns true for every row.
 */
package feature.calendars.ui;

/**
 * Picks calendar rows.
 */
public interface CalendarFilter<T> {

    boolean accept(T item);
}
