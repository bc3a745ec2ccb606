/*
 * Watches a component for an AttachedPopup. Hiding the component disposes the popup. Moving or
 * resizing it also disposes the popup, unless the component carries the relocatedOnMoved client
 * property; then a RelocateTask is queued instead.
 */
package qmor.additionalparams;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import jutils.ArrayUtils;

class DialogMoveAdapter extends ComponentAdapter {
  final AttachedPopup dialog;
  
  DialogMoveAdapter(AttachedPopup dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void componentResized(ComponentEvent evt) {
    handleMove(evt);
  }
  
  @Override
  public void componentMoved(ComponentEvent evt) {
    handleMove(evt);
  }
  
  @Override
  public void componentHidden(ComponentEvent evt) {
    this.dialog.dispose();
  }
  
  private void handleMove(ComponentEvent evt) {
    JComponent component;
    if (evt.getComponent() instanceof JComponent) {
      component = (JComponent)evt.getComponent();
    } else if (evt.getComponent() instanceof RootPaneContainer) {
      component = ((RootPaneContainer)evt.getComponent()).getRootPane();
    } else {
      // Any other component type has no client property to read, so it always leads to disposal.
      component = null;
    } 
    // components that are only being relocated keep the popup open
    if (component != null && Boolean.TRUE.equals(component.getClientProperty("relocatedOnMoved"))) {
      // The relocation is deferred through runLater, and returning here keeps the popup from being
      // disposed.
      ArrayUtils.runLater(new RelocateTask(this));
      return;
    } 
    this.dialog.dispose(); 
  }
}
