/*
 * Settings listener that passes each font change to PortfolioTable.applyFont along with the table
 * it was created for.
 */
package jalrotor.portfolio;

import java.awt.Font;

import jclient.SettingsListener;

class TableFontListener implements SettingsListener {
    final PortfolioTable table;

    TableFontListener(PortfolioTable portfolioTable) {
        this.table = portfolioTable;
    }

    @Override
    public void applyFont(Font font) {
        PortfolioTable.applyFont(this.table, font);
    }
}
