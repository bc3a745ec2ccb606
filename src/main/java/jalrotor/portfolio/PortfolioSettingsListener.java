/*
 * Reacts to any settings change by firing a full data-changed event on the table's model, which
 * marks every row and cell as possibly changed.
 */
package jalrotor.portfolio;

import belvalio.event.SettingsListener;

class PortfolioSettingsListener implements SettingsListener {
    final PortfolioTable table;

    PortfolioSettingsListener(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void onSettingsChanged() {
        this.table.portfolioTableModel().fireTableDataChanged();
    }
}
