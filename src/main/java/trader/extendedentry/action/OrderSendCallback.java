/*
 * Handles each order of CancelOcoGroupAction's batch submit. It refreshes the order's view, then
 * cancels an order that is standalone and unlocked; otherwise it resubmits the owner's order with
 * its context for all OCO-grouped orders.
 */
package trader.extendedentry.action;

import jclient.SelectionModel;
import jclient.order.OcoScope;

import trader.order.OrderEntry;
import trader.order.proc.OrderAction;

import obtator.jutils.DebugFlags;

class OrderSendCallback implements OrderAction {
  final CancelOcoGroupAction owner;

  OrderSendCallback(CancelOcoGroupAction cancelOcoGroupAction) {
    super();
    owner = cancelOcoGroupAction;
  }

  @Override
  public void apply(OrderEntry orderEntry, SelectionModel order) {
    OrderEntry instance = orderEntry;
    if (!ExtendedEntryAction.bypass) {
      instance.getOrderView().refresh(order, order.getContract());
      // Locked standalone orders are not cancelled and fall through to the resubmit below.
      if (order.isStandalone() && !order.getStatus().isLocked()) {
        ExtendedEntryAction.getOrderManager().getOrderEntry().cancel(order, owner.getOrderContext(), OcoScope.ALL_OCO_GROUPED);
        if (!ExtendedEntryAction.bypass) {
          return;
        } else {
          DebugFlags.enabled = !DebugFlags.enabled;
        }
      }
      // The resubmit goes through the client app's order entry, not the one passed in.
      instance = ExtendedEntryAction.getOrderManager().getOrderEntry();
    }
    instance.submit(owner.getOrder(), owner.getOrderContext(), OcoScope.ALL_OCO_GROUPED);
  }
}
