/*
 * Builds fresh StreetCalendarContent with the action's default type, fixed to today and the US
 * region, and opens it in a new TabModel frame named after the action.
 */
package feature.calendars;

import java.awt.Component;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;

/**
 * Opens the calendar a calendar menu entry names, today's events of the US region, in a window of
 * its own.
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
    final trader.tab.TabModel frame = new trader.tab.TabModel(action.getDisplayName());
    content.open(jclient.ClientApp.getInstance(), frame);
    // Packing runs after open has filled the frame, so the frame is sized to its content. Showing
    // the frame comes last.
    frame.pack();
    frame.setVisible(true);
  }
}
