/*
 * Revalidates the newswire panel whenever the watched component is shown or hidden. Moves and
 * resizes trigger nothing, so size changes rely on the normal Swing layout.
 */
package feature.rss.newswire;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class RevalidateOnVisibility implements ComponentListener {

  final NewswirePanel panel;

  RevalidateOnVisibility(final NewswirePanel ctrl) {
    panel = ctrl;
  }

  @Override
  public void componentHidden(final ComponentEvent e) {
    panel.revalidate();
  }

  @Override
  public void componentShown(final ComponentEvent e) {
    panel.revalidate();
  }

  @Override
  public void componentMoved(final ComponentEvent e) {
  }

  @Override
  public void componentResized(final ComponentEvent e) {
  }
}
