/*
 * Action listener that asks the owning basket editor's controller to insert a new empty row when
 * triggered.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertEmptyRowListener implements ActionListener {
  final BasketEditor owner;

  InsertEmptyRowListener(BasketEditor owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BasketEditor.controller(owner).onInsertNewEmptyRow();
  }

}
