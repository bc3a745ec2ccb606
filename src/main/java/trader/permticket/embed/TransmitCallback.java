/*
 * Callback for a transmitted order that logs a REJECTED result with the order's text and refreshes
 * the panel's buttons for every result.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

import jutils.ArrayUtils;

import trader.order.OrderCallback;
import trader.order.OrderResult;

/**
 * Result of transmitting the ticket's order: a rejection is logged, and the buttons follow the
 * order's new state either way.
 */
class TransmitCallback implements OrderCallback
{
  final OrderButtonPanel owner;

  TransmitCallback(OrderButtonPanel panel)
  {
    owner = panel;
  }

  @Override
  public void onOrder(SelectionModel order, OrderResult result)
  {
    if (result == OrderResult.REJECTED) {
      ArrayUtils.logError("transmit rejected: " + order);
    }
    // Outside the if, so rejected and other results both update the buttons.
    OrderButtonPanel.refreshButtons(owner);
  }
}
