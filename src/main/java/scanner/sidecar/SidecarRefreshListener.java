/*
 * Action listener that saves the controller's template through the view's manager on every event,
 * whichever action fired it.
 */
package scanner.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidecarRefreshListener implements ActionListener {

   final SidecarScannerView controller;

   SidecarRefreshListener(SidecarScannerView controller) {
      this.controller = controller;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      SidecarScannerView.getManager(controller).saveTemplate();
   }

}
