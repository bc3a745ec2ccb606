/*
 * Popup-menu action that forwards the click to the portfolio table reached through the menu's
 * portfolioTable field, calling its onClosePortionPositions handler.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePortionListener implements ActionListener
{
  final PortfolioTable      table;
  final PortfolioPopupMenu window;

  ClosePortionListener(PortfolioPopupMenu w, PortfolioTable t)
  {
    this.window = w;
    this.table = t;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.window.portfolioTable.onClosePortionPositions();
  }
}
