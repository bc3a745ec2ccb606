/*
 * Single-select popup menu action that passes the menu's portfolio table to the static
 * PortfolioTable.toggleLastLiquidation; unlike the on/off listeners it supplies no fixed value.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleLastLiquidationListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    ToggleLastLiquidationListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        PortfolioTable.toggleLastLiquidation(this.menu.portfolioTable);
    }
}
