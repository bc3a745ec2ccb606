/*
 * Sidecar controller that builds each sidecar frame as a new SidecarScannerDialog. Each dialog is
 * bound to the given tab model and to the scanner tab supplied at construction.
 */
package scanner.sidecar;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarWindow2;

import scanner.sidecar.vehicle.SidecarScannerDialog;

import trader.tab.TabModel;
import trader.tab.TabPanel;

class SidecarRowFactory extends SidecarController {
   final SidecarScannerTab tab2;
   final SidecarManager owner;

   SidecarRowFactory(SidecarManager owner, SidecarScannerTab tab) {
      this.owner = owner;
      this.tab2 = tab;
   }

   @Override
   public SidecarWindow2 createSidecarFrame(TabModel model, TabPanel panel) {
      // A new dialog is created on every call; nothing is cached.
      return new SidecarScannerDialog(model, this.tab2);
   }
}
