/*
 * Settings listener that re-runs the view's font setup for its controller on every font change;
 * the new font argument itself is not used.
 */
package scanner.sidecar;

import java.awt.Font;

import jclient.SettingsListener;

/**
 * Listener for font changes.
 */
class SidecarFontListener implements SettingsListener {

   final SidecarScannerView controller;

   SidecarFontListener(SidecarScannerView controller) {
      this.controller = controller;
   }

   @Override
   public void applyFont(Font font) {
      SidecarScannerView.initFontsOf(controller);
   }

}
