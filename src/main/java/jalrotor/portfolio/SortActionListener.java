/*
 * Popup menu action that calls onSortByCurrentPageOrder on the menu's portfolio table whenever it
 * is chosen; the event is not read.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortActionListener implements ActionListener {
    final PortfolioPopupMenu menu;
    final PortfolioTable table;

    SortActionListener(PortfolioPopupMenu portfolioPopupMenu, PortfolioTable portfolioTable) {
        this.menu = portfolioPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onSortByCurrentPageOrder();
    }
}
