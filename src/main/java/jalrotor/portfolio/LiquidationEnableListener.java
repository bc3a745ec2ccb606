/*
 * Single-select popup menu action that calls onSetLastLiquidation with true on the menu's
 * portfolio table, the opposite of ClearLastLiquidationListener, which passes false for the same
 * menu type.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LiquidationEnableListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    LiquidationEnableListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onSetLastLiquidation(true);
    }
}
