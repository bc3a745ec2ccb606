/*
 * Multi-select popup menu action that calls onSetLastLiquidation with false on the menu's
 * portfolio table; LastLiquidationOnListener is its counterpart and passes true instead.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LastLiquidationOffListener implements ActionListener {
    final MultipleSelectPopupMenu menu;
    final PortfolioTable table;

    LastLiquidationOffListener(MultipleSelectPopupMenu multipleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = multipleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onSetLastLiquidation(false);
    }
}
