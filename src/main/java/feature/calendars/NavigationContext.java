/*
 * An immutable triple of type, period and region that names one calendar. Each part is stored as
 * given and may be null; CalendarTab sends no request when the type is null.
 */
package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * Which calendar a calendar tab shows: its type, period and region.
 */
public class NavigationContext {

  private final CalendarType type;
  private final CalendarPeriod period;
  private final CalendarRegion region;

  public NavigationContext(CalendarType type, CalendarPeriod period, CalendarRegion region) {
    this.type = type;
    this.period = period;
    this.region = region;
  }

  public CalendarType getType() {
    return type;
  }

  public CalendarPeriod getPeriod() {
    return period;
  }

  public CalendarRegion getRegion() {
    return region;
  }
}
