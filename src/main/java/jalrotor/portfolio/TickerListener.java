/*
 * Single-select popup menu action that calls onTicker on the menu's portfolio table, matching
 * TickerActionListener on the multi-select menu.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TickerListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    TickerListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onTicker();
    }
}
