/*
 * Ignores the action event itself and acts only on the panel given at construction, whatever
 * source fired the action.
 */
package feature.calendars.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the refresh pending and repaint pending states.
 */
class ResetActionListener implements ActionListener {
    final CalendarPanel owner;

    ResetActionListener(final CalendarPanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        CalendarPanel.setRefreshPending(owner, false);
        CalendarPanel.setRepaintPending(owner, false);
    }
}
