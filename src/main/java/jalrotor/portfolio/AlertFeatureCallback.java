/*
 * Enables the alerts feature before calling onAlert, so the table opens the alert with the feature
 * already switched on.
 */
package jalrotor.portfolio;

import feature.selector.FeatureType;

/** The user agreed to switch alerts on: switches them on and opens the alert of the selected row. */
class AlertFeatureCallback implements Runnable {
    private final PortfolioTable table;

    AlertFeatureCallback(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        FeatureType.ALERTS.feature().setEnabled(true);
        table.onAlert();
    }
}
