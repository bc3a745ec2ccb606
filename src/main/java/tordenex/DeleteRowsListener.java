/*
 * Action listener that asks the owning basket panel's controller to delete rows when its action
 * fires.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRowsListener implements ActionListener {
  final BasketPanel owner;

  DeleteRowsListener(BasketPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BasketPanel.controller(owner).onDeleteRows();
  }

}
