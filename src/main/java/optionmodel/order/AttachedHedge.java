/*
 * Wraps the caller's OrderCallback for the hedge order; onOrder attaches the hedge to the parent
 * through OrderModel.attachHedge only on CREATED, then always forwards the result to the wrapped
 * callback.
 */
package optionmodel.order;

import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

/**
 * The caller's callback of a delta-hedged order being submitted (OrderModel.continueSubmit): the
 * hedge order created beside the parent is kept as the parent's hedge, sent when the parent fills,
 * and the caller is told as before.
 */
class AttachedHedge implements OrderCallback
{
  private final OrderModel model;
  private final SelectionModel parent;
  private final OrderCallback callback;

  AttachedHedge(OrderModel model, SelectionModel parent, OrderCallback callback)
  {
    this.model = model;
    this.parent = parent;
    this.callback = callback;
  }

  @Override
  public void onOrder(SelectionModel hedge, OrderResult result)
  {
    if (result == OrderResult.CREATED) OrderModel.attachHedge(model, parent, hedge);
    // Forwarding after attaching means the caller hears of a created hedge only after attachHedge
    // has returned.
    callback.onOrder(hedge, result);
  }
}
