/*
 * Refreshes the table's sort state before repainting, so the repaint already shows the sorting
 * under the new configuration.
 */
package jalrotor.portfolio;

import trader.configuration.ConfigurationListener;

/** The configuration changed: the portfolio table is painted with it. */
class ConfigurationChangeHandler implements ConfigurationListener {
    final PortfolioTable table;

    ConfigurationChangeHandler(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void onConfigChanged() {
        table.refreshSorting();
        table.repaint();
    }
}
