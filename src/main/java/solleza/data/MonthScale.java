/*
 * The month unit floors a time to the start of its calendar month through CalendarUtils. The fixed
 * 31-day millisecond length is not used for flooring.
 */
package solleza.data;

import solleza.xml.XmlLabel;

import jutils.CalendarUtils;

final class MonthScale extends TimeScale
{
  MonthScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField)
  {
    super(name, abbreviation, xmlLabel, millis, calendarField, null);
  }

  @Override
  public long floor(long barTime) {
    return CalendarUtils.startOfMonth(barTime).getTimeInMillis();
  }
}
