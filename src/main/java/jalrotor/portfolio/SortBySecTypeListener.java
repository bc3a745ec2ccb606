/*
 * Popup-menu action that forwards the click to the portfolio table reached through the menu's
 * portfolioTable field, calling its onSortBySecType handler.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortBySecTypeListener implements ActionListener
{
  final PortfolioTable      table;
  final PortfolioPopupMenu window;

  SortBySecTypeListener(PortfolioPopupMenu w, PortfolioTable t)
  {
    this.window = w;
    this.table = t;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.window.portfolioTable.onSortBySecType();
  }
}
