/*
 * Turns a new order to the side the user toggled and announces the change with an ORDER event.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

import jfix.FixOrderState;

/**
 * Keeps the ticket's new order on the side the user toggled: the side presets only fill in an
 * order with no side, so a new order already set to the other side is turned here.
 */
class TicketHelper
{
  private final TicketHost host;

  TicketHelper(TicketHost host)
  {
    this.host = host;
  }

  /** The user toggled the side ('1' buy, '2' sell). */
  void sideSelected(char side)
  {
    SelectionModel order = host.getModel();
    if (SelectionModel.isEmpty(order) || order.getState() != FixOrderState.N) return;
    // Only a set side that differs is turned: with '1' set and '2' picked, the side becomes '2'
    // and ORDER fires; with no side or the same side nothing happens.
    if (order.isSideSet() && order.getSide() != side) {
      order.setSide(side);
      host.fireEvent(PersistentOrderTicketEvent.Type.ORDER);
    }
  }
}
