/*
 * Action listener that calls the basket panel's static resetOwner for the panel it was built with.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerResetListener implements ActionListener {
  final BasketPanel owner;

  OwnerResetListener(BasketPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BasketPanel.resetOwner(owner);
  }

}
