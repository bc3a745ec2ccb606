/*
 * A window tab that also reports, through getType, which calendar type it shows.
 */
package feature.calendars;

import feature.calendars.content.CalendarType;

import veldaren.wintab.WintabTabable;

/**
 * A tab of the calendar window showing one kind of calendar.
 */
public interface CalendarTabable extends WintabTabable {

  CalendarType getType();
}
