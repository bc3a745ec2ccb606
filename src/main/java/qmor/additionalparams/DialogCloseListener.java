/*
 * A window listener that tears down an AttachedPopup once its window is closed. It detaches the
 * popup and disposes the content pane's components. It then unhooks the given listeners from the
 * owner window and its desktop pane, and removes itself last.
 */
package qmor.additionalparams;

import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.desktop.FrameHost;
import feature.desktop.FrameListener;

class DialogCloseListener extends WindowAdapter {
  final Window window;
  
  final ComponentListener windowListener;
  
  final FrameListener desktopCallback;
  
  final AttachedPopup dialog;
  
  DialogCloseListener(AttachedPopup dialog, Window window, ComponentListener windowListener, FrameListener desktopCallback) {
    this.dialog = dialog;
    this.window = window;
    this.windowListener = windowListener;
    this.desktopCallback = desktopCallback;
  }
  
  @Override
  public void windowClosed(WindowEvent evt) {
    AttachedPopup.detachOf(this.dialog);
    qmor.ComponentDisposer.disposeAll(this.dialog.getContentPane());
    if (this.window != null) {
      this.window.removeComponentListener(this.windowListener);
      // Desktop-pane cleanup applies only when the window is a FrameHost and a callback was
      // supplied.
      if (this.window instanceof FrameHost && this.desktopCallback != null)
        ((FrameHost)this.window).getDesktopPane().removeListener(this.desktopCallback); 
    } 
    // Removing this listener stops later close events from repeating the teardown.
    this.dialog.removeWindowListener(this);
  }
}
