/*
 * Action listener that asks the owning basket panel's controller to insert a row when triggered.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertRowListener implements ActionListener {
  final BasketPanel owner;

  InsertRowListener(BasketPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BasketPanel.controller(owner).onInsertRow();
  }

}
