/*
 * Mouse listener that drives a SelectionView: a left press begins a selection, and on release a
 * popup trigger shows the popup for the event while a plain left release ends the selection.
 */
package feature.company.fundamentals.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MouseHandler extends MouseAdapter
{
   final SelectionView owner;

   MouseHandler(final SelectionView owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void mousePressed(final MouseEvent mouseEvent) {
      if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
         SelectionView.beginSelection(this.owner);
      }
   }

   @Override
   public void mouseReleased(final MouseEvent mouseEvent) {
      // This is checked before the left-button test, so a release that is a popup trigger never
      // ends a selection.
      if (mouseEvent.isPopupTrigger()) {
         SelectionView.showPopup(this.owner, mouseEvent);
      }
      else if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
         SelectionView.endSelection(this.owner);
      }
   }
}
