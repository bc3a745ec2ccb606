/*
 * Multi-select popup menu action that calls onTicker on the menu's portfolio table; TickerListener
 * does the same for the single-select menu.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TickerActionListener implements ActionListener {
    final MultipleSelectPopupMenu menu;
    final PortfolioTable table;

    TickerActionListener(MultipleSelectPopupMenu multipleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = multipleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onTicker();
    }
}
