/*
 * Single-select popup menu action that passes the menu's portfolio table to the static
 * PortfolioTable.toggleTransfer on each click; the event itself is never read.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleTransferListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    ToggleTransferListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        PortfolioTable.toggleTransfer(this.menu.portfolioTable);
    }
}
