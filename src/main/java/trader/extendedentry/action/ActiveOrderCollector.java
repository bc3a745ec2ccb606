/*
 * Filters the orders handed to it into a list owned by the caller, for CancelOcoGroupAction,
 * dropping released orders and standalone child orders that are not linked.
 */
package trader.extendedentry.action;

import java.util.List;

import jclient.SelectionModel;

import jutils.SelectionListener;

class ActiveOrderCollector implements SelectionListener<SelectionModel> {
  final CancelOcoGroupAction owner;

  final List orders;

  ActiveOrderCollector(CancelOcoGroupAction cancelOcoGroupAction, List orders) {
    super();
    owner = cancelOcoGroupAction;
    this.orders = orders;
  }

  @Override
  public void collect(SelectionModel order) {
    if (!ExtendedEntryAction.bypass) {
      if (order.isReleased()) return;
    }
    if (!ExtendedEntryAction.bypass) {
      // Example: a standalone child that is not linked is skipped, while a standalone parent or a
      // linked child is added.
      if (order.isStandalone()) if (order.isChild()) if (!order.isLinked()) return;
      orders.add(order);
    }
  }
}
