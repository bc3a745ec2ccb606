/*
 * Single-select popup menu action that runs PortfolioTable.refreshModel on the menu's portfolio
 * table each time the item is chosen; the event details are not used.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelRefreshListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    ModelRefreshListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        PortfolioTable.refreshModel(this.menu.portfolioTable);
    }
}
