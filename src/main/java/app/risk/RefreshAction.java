/*
 * Action listener that, whenever the action fires, refreshes the owning ActivePortfolioHolder
 * through its static refresh method and ignores the event.
 */
package app.risk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {
  final ActivePortfolioHolder owner;
  
  RefreshAction(ActivePortfolioHolder portfoliomanager) {
    owner = portfoliomanager;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ActivePortfolioHolder.refresh(owner);
  }
}
