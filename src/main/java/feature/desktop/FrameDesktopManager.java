/*
 * Extends Swing's default desktop manager with two flags that are true between the begin and end
 * calls of a drag or a resize, and turns a host state change into a full relayout.
 */
package feature.desktop;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;

/**
 * Desktop manager of the desktop pane: it knows whether a frame is being dragged or resized, so
 * the layout is not redone meanwhile.
 */
public class FrameDesktopManager extends DefaultDesktopManager {

  private boolean dragging;
  private boolean resizing;

  public boolean isDragging() {
    return dragging;
  }

  public boolean isResizing() {
    return resizing;
  }

  @Override
  public void beginDraggingFrame(JComponent f) {
    // Set before calling super and cleared after it, so the flag is true for the whole of Swing's
    // drag handling.
    dragging = true;
    super.beginDraggingFrame(f);
  }

  @Override
  public void endDraggingFrame(JComponent f) {
    super.endDraggingFrame(f);
    dragging = false;
  }

  @Override
  public void beginResizingFrame(JComponent f, int direction) {
    resizing = true;
    super.beginResizingFrame(f, direction);
  }

  @Override
  public void endResizingFrame(JComponent f) {
    super.endResizingFrame(f);
    resizing = false;
  }

  /** The host's lock or window state changed: the desktop lays its frames out again. */
  public void frameStateChanged(FrameHost host) {
    host.getDesktopPane().relayoutAll();
  }
}
