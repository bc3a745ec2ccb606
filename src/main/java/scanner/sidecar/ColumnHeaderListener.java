/*
 * Watches for a component's columnHeader property to change and passes the old and new header
 * viewports to SidecarScannerPanel, so its viewport listener moves from the old header to the new
 * one.
 */
package scanner.sidecar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;

import jutils.ArrayUtils;

class ColumnHeaderListener implements PropertyChangeListener {
   final SidecarScannerPanel scanner;

   ColumnHeaderListener(SidecarScannerPanel scanner) {
      this.scanner = scanner;
   }

   @Override
   public void propertyChange(PropertyChangeEvent event) {
      if (ArrayUtils.safeEquals(event.getPropertyName(), "columnHeader")) {
         // Both values are cast to JViewport. A null old or new header passes through the cast as
         // null.
         SidecarScannerPanel.swapViewportListenerOf(this.scanner, (JViewport)event.getOldValue(), (JViewport)event.getNewValue());
      }
   }
}
