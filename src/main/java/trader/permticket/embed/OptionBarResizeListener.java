/*
 * Lays out the OM button and the ticket panel again on every size or visibility change of the
 * component it is added to; all three events share relayout.
 */
package trader.permticket.embed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Follows the size of a ticket's option bar: when the bar grows, shrinks, shows or hides, the OM
 * button beside it and the ticket's panel are laid out again for the room that is left.
 */
class OptionBarResizeListener extends ComponentAdapter
{
  final PermTicketEmbedPanel panel;
  final JComponent omButton;

  OptionBarResizeListener(PermTicketEmbedPanel panel, JComponent omButton)
  {
    this.panel = panel;
    this.omButton = omButton;
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    relayout();
  }

  @Override
  public void componentShown(ComponentEvent e)
  {
    relayout();
  }

  @Override
  public void componentHidden(ComponentEvent e)
  {
    relayout();
  }

  private void relayout()
  {
    // The button is revalidated before the panel. revalidate only queues a layout, and repaint
    // makes the panel redraw afterwards.
    omButton.revalidate();
    panel.revalidate();
    panel.repaint();
  }
}
