/*
 * Receives the ticket's current order, which may be SelectionModel.EMPTY.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

/**
 * Told when the order of a ticket changes.
 */
interface OrderListener
{
  void orderChanged(SelectionModel order);
}
