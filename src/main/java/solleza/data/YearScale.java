/*
 * Computes the floor of a year from the start of its month, because years differ in length.
 */
package solleza.data;

import java.util.Calendar;

import jutils.CalendarUtils;

import solleza.xml.XmlLabel;

/**
 * Year unit whose floor is the calendar start of the year.
 */
final class YearScale extends TimeScale
{
  YearScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField)
  {
    super(name, abbreviation, xmlLabel, millis, calendarField, null);
  }

  @Override
  public long floor(long barTime) {
    // From the start of the month, back to January.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(CalendarUtils.startOfMonth(barTime).getTimeInMillis());
    // Only the month changes, so the day and time stay as the month start set them; a time in
    // March gives January of the same year.
    calendar.set(Calendar.MONTH, Calendar.JANUARY);
    return calendar.getTimeInMillis();
  }
}
