/*
 * Row-builder callback for one scanner tab table. Once a layout has been applied, it copies the
 * content's gradient columns onto that table's current column layout.
 */
package scanner.sidecar;

import jcolumn.Layout;

import jtable.layout.RowBuilder;

class SidecarLayoutListener implements RowBuilder {
   final SidecarScannerContent content;
   final SidecarScannerTabTable row;
   final SidecarScannerView view;

   SidecarLayoutListener(SidecarScannerView view, SidecarScannerContent content, SidecarScannerTabTable row) {
      this.view = view;
      this.content = content;
      this.row = row;
   }

   @Override
   public void layoutApplied(Layout layout) {
      // It reads the table's layout as it stands after applying, not the Layout argument.
      SidecarColumnSync.applyGradientColumns(this.content, this.row.getColumnLayout());
   }
}
