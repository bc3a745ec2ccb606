/*
 * Holds a closing order for the user to send by hand: process stores the order, clears its
 * transmit flag and raises the window it was given. getOrder returns SelectionModel.EMPTY until
 * process first runs.
 */
package trader.order.proc;

import java.awt.Window;

import jclient.SelectionModel;

/**
 * Takes the closing order opened for a position (close positions of the portfolio): the order is
 * kept, not sent, for the user to check and transmit in the trader window that asked for it, which
 * is brought to the front.
 */
public class CloseProcessor implements OrderProcessor
{
  private final Object window;
  private SelectionModel order = SelectionModel.EMPTY;

  /** @param window the trader window the closing orders are shown in; null for none */
  public CloseProcessor(Object window)
  {
    this.window = window;
  }

  @Override
  public SelectionModel getOrder()
  {
    return order;
  }

  @Override
  public void process(SelectionModel order)
  {
    this.order = order;
    order.setTransmit(false);
    // A null window or an object that is no Window is only kept; nothing is raised then.
    if (window instanceof Window) {
      ((Window) window).toFront();
    }
  }
}
