/*
 * Turns update events into repaints of a CalendarPanel in two steps: a null event only marks the
 * panel refresh-pending, and the next non-null event repaints the panel's view, sets
 * repaint-pending and clears refresh-pending. Non-null events arriving while no refresh is pending
 * do nothing.
 */
package feature.calendars.ui;

import obtator.jutils.UpdateEvent;
import obtator.jutils.UpdateListener;

class CalendarRefreshListener implements UpdateListener {
    final CalendarPanel owner;

    CalendarRefreshListener(final CalendarPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onUpdate(final UpdateEvent event) {
        boolean tmp = false;
        if (CalendarItem.flag == 0) {
            if (event == null) {
                CalendarPanel.setRefreshPending(owner, true);
                tmp = true;
            }
            if (CalendarItem.flag == 0) {
                if (tmp)
                    return;
            }
        }
        if (CalendarItem.flag == 0 && CalendarPanel.isRefreshPending(owner)) {
            CalendarPanel.getView(owner).repaint();
            CalendarPanel.setRepaintPending(owner, true);
            CalendarPanel.setRefreshPending(owner, false);
        }
    }
}
