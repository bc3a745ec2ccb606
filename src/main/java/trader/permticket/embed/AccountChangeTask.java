/*
 * Refreshes a ticket after its order changed elsewhere. run first tells the ticket's order
 * listeners and then fires OBSERVING_STATUS on its flow line.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

/**
 * Runs after the ticket's order was updated elsewhere (AccountChangeListener): the ticket's order
 * listeners (its buttons) show the order again, and its line observes the order's status
 * (OrderEventHandler locks the ticket once the order was sent).
 */
class AccountChangeTask implements Runnable
{
  final AccountChangeListener owner;
  final SelectionModel order;

  AccountChangeTask(AccountChangeListener owner, SelectionModel order)
  {
    this.owner = owner;
    this.order = order;
  }

  @Override
  public void run()
  {
    // The ticket may have moved on to another order meanwhile.
    if (owner.owner.getOrder() != order) return;
    // This point is reached only when the ticket still edits this very order, compared by
    // identity. Order listeners are told before the status event.
    PermTicketModel.orderUpdated(owner.owner);
    owner.owner.getFlowModel().fireEvent(trader.permticket.flowline.FlowLineOrderEditorEvent.Type.OBSERVING_STATUS);
  }
}
