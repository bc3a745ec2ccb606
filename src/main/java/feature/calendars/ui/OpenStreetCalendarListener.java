/*
 * Opens street calendar content of the same type as the calendar tab selected in the owner view,
 * placing it in the window group that contains the owner.
 */
package feature.calendars.ui;

import jclient.ClientApp;

import feature.calendars.CalendarTabable;
import feature.calendars.StreetCalendarContent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.WindowGroup;

import veldaren.wintab.WintabTabable;
import belvalio.WindowGroup;

class OpenStreetCalendarListener implements ActionListener {
    final CalendarTableView owner;

    OpenStreetCalendarListener(final CalendarTableView panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        final WintabTabable tap = CalendarTableView.getTabPanel(owner).getSelectedTab();
        if (CalendarItem.flag == 0) {
            // A selected tab that is not a CalendarTabable, including no tab, since instanceof is
            // false for null, makes the action do nothing.
            if (!(tap instanceof CalendarTabable)) {
                return;
            }
        }
        final CalendarTabable type = (CalendarTabable) tap;
        final StreetCalendarContent content = new StreetCalendarContent();
        content.setType(type.getType());
        final WindowGroup group = WindowGroup.fromComponent(owner);
        ClientApp.getInstance().getWindowManager().getContentOpener().open(content, group);
    }
}
