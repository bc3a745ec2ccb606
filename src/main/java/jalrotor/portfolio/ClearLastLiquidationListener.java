/*
 * Single-select popup menu action that, on any click, calls onSetLastLiquidation with false on the
 * menu's portfolio table; LiquidationEnableListener passes true for the same menu.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearLastLiquidationListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    ClearLastLiquidationListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onSetLastLiquidation(false);
    }
}
