/*
 * OrderCreationWorker.finish calls this with the order it accepted.
 */
package trader.order.proc;

import jclient.SelectionModel;

/**
 * Sends an order that an OrderCreationWorker prepared and its validator accepted.
 */
public interface OrderSubmitter
{
  void submit(SelectionModel order);
}
