/*
 * Cell painter for the sidecar table that widens each cell's painted area by two pixels to the
 * left before the base painter draws it.
 */
package scanner.sidecar;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import jtable.basic.TableCellPainter;

class SidecarTableCellPainter extends TableCellPainter {
   
   final SidecarScannerTable table;
   
   
   SidecarTableCellPainter(SidecarScannerTable table) {
      this.table = table;
   }
   
   @Override
   public void paintCell(Graphics2D g2d, Rectangle area) {
      // extend the painted area two pixels to the left
      area.x -= 2;
      // Width grows by the same 2 so the right edge stays put: x=10 and width=50 become x=8 and
      // width=52, still ending at 60. The rectangle passed in is changed in place.
      area.width += 2;
      super.paintCell(g2d, area);
   }
   
}
