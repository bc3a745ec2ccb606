/*
 * Serves placeHedge as both callback and processor: onOrder keeps the hedge order once CREATED
 * arrives, and process submits that stored hedge through the order manager; the parent argument is
 * not used.
 */
package optionmodel.order;

import jclient.ClientApp;
import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;
import trader.order.proc.OrderProcessor;

/**
 * The hedge of a fill (HedgeExecutor.placeHedge): told of the hedge order once it is created, and
 * sends it when the filled parent's next step comes (the parent itself has gone out already).
 */
class FillHedge implements OrderCallback, OrderProcessor
{
  private final ClientApp app;
  /**
   * Volatile, so process sees a hedge that onOrder set on another thread.
   */
  private volatile SelectionModel hedge;

  FillHedge(ClientApp app)
  {
    this.app = app;
  }

  @Override
  public void onOrder(SelectionModel order, OrderResult result)
  {
    if (result == OrderResult.CREATED) hedge = order;
  }

  @Override
  public SelectionModel getOrder()
  {
    return hedge;
  }

  @Override
  public void process(SelectionModel parent)
  {
    // Before CREATED arrives, hedge is null and process sends nothing.
    if (hedge != null) app.getOrderManager().submit(hedge, false, false, false);
  }
}
