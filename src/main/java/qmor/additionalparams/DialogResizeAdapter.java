/*
 * When the popup itself is resized, this drops its cached size, places it again and moves its
 * connector to the bounds recomputed from the new size.
 */
package qmor.additionalparams;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogResizeAdapter extends ComponentAdapter {
  final AttachedPopup dialog;
  
  DialogResizeAdapter(AttachedPopup dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void componentResized(ComponentEvent evt) {
    // The cached size is cleared before placement so the new dimensions are used.
    AttachedPopup.setCachedSize(this.dialog, (Dimension)null);
    AttachedPopup.placeAfterShow(this.dialog);
    AttachedPopup.getConnectorOf(this.dialog).setBounds(AttachedPopup.getConnectorBoundsOf(this.dialog));
  }
}
