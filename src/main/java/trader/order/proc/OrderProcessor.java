package trader.order.proc;

import jclient.SelectionModel;

/**
 * Carries one order through its entry steps (e.g. an order line with its attached orders).
 */
public interface OrderProcessor
{
  /**
   * The order being processed.
   */
  SelectionModel getOrder();

  /**
   * Takes the next step with the order, e.g. sends it once the orders it depends on exist.
   */
  void process(SelectionModel order);
}
