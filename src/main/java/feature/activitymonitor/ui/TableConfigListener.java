/*
 * Passes configuration-change callbacks to the orders table: each change runs
 * ActivityMonitorOrdersTable.runRefresh on the table given at construction.
 */
package feature.activitymonitor.ui;

import trader.configuration.ConfigChangeListener;

/** Redraws the orders table when the activity monitor settings changed (highlight colour, duration). */
class TableConfigListener implements ConfigChangeListener {
    final ActivityMonitorOrdersTable table;

    TableConfigListener(ActivityMonitorOrdersTable table) {
        this.table = table;
    }

    @Override
    public void onConfigurationChanged() {
        // Runs on the caller's thread; no invokeLater is used here.
        ActivityMonitorOrdersTable.runRefresh(table);
    }
}
