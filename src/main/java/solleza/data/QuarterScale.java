/*
 * Computes the floor of a quarter by calendar arithmetic, since a fixed length in millis cannot
 * mark where quarters start.
 */
package solleza.data;

import java.util.Calendar;

import jutils.CalendarUtils;

import solleza.xml.XmlLabel;

/**
 * Quarter unit whose floor is the calendar start of the quarter, because quarters differ in
 * length.
 */
final class QuarterScale extends TimeScale
{
  QuarterScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField, int calendarStep)
  {
    super(name, abbreviation, xmlLabel, millis, calendarField, calendarStep, null);
  }

  @Override
  public long floor(long barTime) {
    // From the start of the month, back to the first month of its quarter.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(CalendarUtils.startOfMonth(barTime).getTimeInMillis());
    // Months count from zero, so month % 3 is the distance back to the quarter's first month:
    // August (7) goes back 1 to July, May (4) goes back 1 to April, and January (0) stays.
    calendar.add(Calendar.MONTH, -(calendar.get(Calendar.MONTH) % 3));
    return calendar.getTimeInMillis();
  }
}
