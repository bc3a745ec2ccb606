/*
 * Single-select popup menu action that, on any click, calls onAdjustPositionAndCost on the menu's
 * portfolio table; the event object is not read.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdjustPositionListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    AdjustPositionListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onAdjustPositionAndCost();
    }
}
