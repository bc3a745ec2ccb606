package feature.calendars;

import java.awt.Component;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;

/**
 * Opens the calendar a calendar menu entry names: today's events of the US region.
 */
final class OpenCalendarTask implements Runnable {

  final ShowStreetCalendarAction action;
  final Component component;

  OpenCalendarTask(final ShowStreetCalendarAction action, final Component component) {
    this.action = action;
    this.component = component;
  }

  @Override
  public void run() {
    final StreetCalendarContent content = new StreetCalendarContent();
    content.setType(action.getDefaultContent().getType());
    content.setPeriod(CalendarPeriod.TODAY);
    content.setRegion(CalendarRegion.US);
    content.show();
  }
}
