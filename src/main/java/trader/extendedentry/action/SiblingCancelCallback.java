/*
 * Handles each order of CancelAllOrdersAction's batch submit. After refreshing the order's view,
 * it either cancels the siblings of a child order or cancels the order itself.
 */
package trader.extendedentry.action;

import jclient.SelectionModel;

import trader.order.OrderEntry;
import trader.order.proc.OrderAction;

class SiblingCancelCallback implements OrderAction {
  final boolean includeSiblings;

  final CancelAllOrdersAction owner;

  SiblingCancelCallback(CancelAllOrdersAction cancelAllOrdersAction, boolean siblings) {
    super();
    owner = cancelAllOrdersAction;
    includeSiblings = siblings;
  }

  @Override
  public void apply(OrderEntry orderEntry, SelectionModel order) {
    OrderEntry instance = orderEntry;
    if (!ExtendedEntryAction.bypass) {
      instance.getOrderView().refresh(order, order.getContract());
      // This is an identity comparison. Siblings are cancelled only for child orders other than
      // the action's own order, and only when includeSiblings is false; every other order is
      // cancelled directly.
      if (order != owner.getOrder()) {
        if (order.isChild()) {
          if (!includeSiblings) {
            orderEntry.cancelSiblings(order, order.getPosition());
            if (!ExtendedEntryAction.bypass) {
              return;
            }
          }
        }
      }
      instance = orderEntry;
    }
    instance.cancelSelected(order);
  }
}
