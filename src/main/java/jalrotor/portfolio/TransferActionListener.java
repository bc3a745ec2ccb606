/*
 * Single-select popup menu action that calls onTransfer on the menu's portfolio table, while
 * ToggleTransferListener goes through PortfolioTable.toggleTransfer instead.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransferActionListener implements ActionListener {
    final SingleSelectPopupMenu menu;
    final PortfolioTable table;

    TransferActionListener(SingleSelectPopupMenu singleSelectPopupMenu, PortfolioTable portfolioTable) {
        this.menu = singleSelectPopupMenu;
        this.table = portfolioTable;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.menu.portfolioTable.onTransfer();
    }
}
