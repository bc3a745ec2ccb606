/*
 * Connects a header toggle button to its view, passing the button's selected state to the view's
 * scanners.
 */
package scanner.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The toggle of a scanner view's header: a selected toggle runs the view's scanners, an
 * unselected one pauses them.
 */
class SidecarToggleHandler implements ActionListener {
   final SidecarScannerView view;

   SidecarToggleHandler(SidecarScannerView view) {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // guess: the header toggle pauses and resumes the scanners of the view
      view.setAllEnabled(((AbstractButton) e.getSource()).isSelected());
   }
}
