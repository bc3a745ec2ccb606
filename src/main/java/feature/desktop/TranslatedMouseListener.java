/*
 * Passes presses, releases, clicks, drags and moves, as they are, to the UI's blade holder; enter
 * and exit events are not passed on.
 */
package feature.desktop;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Hands the mouse events of a frame's title blades to the blade holder, as if they happened there,
 * so dragging the title moves the frame.
 */
class TranslatedMouseListener extends MouseInputAdapter {

  final JtsDragFriendlyFrameUI ui;

  TranslatedMouseListener(JtsDragFriendlyFrameUI ui) {
    this.ui = ui;
  }

  private void forward(MouseEvent e) {
    // With no blade holder the event is dropped.
    if (ui.getBladeHolder() != null) {
      ui.getBladeHolder().forwardMouseEvent(e);
    }
  }

  @Override
  public void mousePressed(MouseEvent e) {
    forward(e);
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    forward(e);
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    forward(e);
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    forward(e);
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    forward(e);
  }
}
