/*
 * Action listener that asks the basket panel's controller to refresh, passing true, when
 * triggered.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
  final BasketPanel owner;

  RefreshListener(BasketPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BasketPanel.controller(owner).refresh(true);
  }

}
