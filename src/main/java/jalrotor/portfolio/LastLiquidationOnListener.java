/*
 * Multi-select popup menu action that calls onSetLastLiquidation with true on the menu's portfolio
 * table; LastLiquidationOffListener does the same with false. The event is not read.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LastLiquidationOnListener implements ActionListener {
    final MultipleSelectPopupMenu menu;
    final PortfolioTable table;

    LastLiquidationOnListener(MultipleSelectPopupMenu multipleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = multipleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onSetLastLiquidation(true);
    }
}
