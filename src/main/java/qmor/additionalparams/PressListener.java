/*
 * A mouse listener that forwards each press to OrderTable's mouse handler for its owner; other
 * mouse events do nothing.
 */
package qmor.additionalparams;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressListener extends MouseAdapter {
  final OrderTable owner;
  
  PressListener(OrderTable owner) {
    this.owner = owner;
  }
  
  @Override
  public void mousePressed(MouseEvent evt) {
    OrderTable.handleMouseOf(this.owner, evt);
  }
}
