/*
 * Returning false stops OrderCreationWorker.finish from sending the order.
 */
package trader.order.proc;

import jclient.SelectionModel;

/**
 * Decides whether an order that an OrderCreationWorker prepared may be sent.
 */
public interface OrderValidator
{
  boolean validate(SelectionModel order);
}
