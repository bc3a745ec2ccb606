/*
 * Bridges the alert service's change callback to one calendar table: each change makes the table
 * look up its row alerts again, then runs the optional extra action.
 */
package feature.calendars.ui;

import trader.alert.data.AlertService;

/**
 * When the session's alerts change, the calendar table looks its rows' alerts up again.
 */
class AlertListener implements AlertService.Listener {

    final AbstractCalendarTable<?> table;
    final Runnable onChange;

    /**
     * @param onChange also run on each change when not null
     */
    AlertListener(AbstractCalendarTable<?> table, Runnable onChange) {
        this.table = table;
        this.onChange = onChange;
    }

    @Override
    public void onAlertsChanged() {
        // The table refreshes first, so the extra action already sees the new alerts.
        table.refreshAlerts();
        if (onChange != null) {
            onChange.run();
        }
    }
}
