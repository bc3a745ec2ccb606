/*
 * Filters the orders handed to it into a list owned by the caller, for CancelAllOrdersAction,
 * dropping released orders and standalone orders for which isLinkedTo(false) is false.
 */
package trader.extendedentry.action;

import java.util.List;

import jclient.SelectionModel;

import jutils.SelectionListener;

class PendingOrderCollector implements SelectionListener<SelectionModel> {
  final CancelAllOrdersAction owner;

  final List orders;

  PendingOrderCollector(CancelAllOrdersAction cancelAllOrdersAction, List orders) {
    super();
    owner = cancelAllOrdersAction;
    this.orders = orders;
  }

  @Override
  public void collect(SelectionModel order) {
    if (!ExtendedEntryAction.bypass) {
      if (order.isReleased()) return;
    }
    if (!ExtendedEntryAction.bypass) {
      // Unlike ActiveOrderCollector, child status plays no part here: any order that is not
      // standalone is kept.
      if (order.isStandalone()) if (!order.isLinkedTo(false)) return;
      orders.add(order);
    }
  }
}
