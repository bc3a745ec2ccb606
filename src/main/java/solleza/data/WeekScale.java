/*
 * The week unit floors a time to the start of its week through CalendarUtils. The fixed seven-day
 * millisecond length is not used for flooring.
 */
package solleza.data;

import solleza.xml.XmlLabel;

import jutils.CalendarUtils;

final class WeekScale extends TimeScale
{
  WeekScale(String name, String abbreviation, XmlLabel xmlLabel, long millis, int calendarField)
  {
    super(name, abbreviation, xmlLabel, millis, calendarField, null);
  }

  @Override
  public long floor(long barTime) {
    return CalendarUtils.startOfWeek(barTime).getTimeInMillis();
  }
}
