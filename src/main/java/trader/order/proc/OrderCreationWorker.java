/*
 * Defers sending an order to a later turn of the Swing event queue. start hands the order to a
 * DeferredOrderTask posted with invokeLater. runWithOrder stores the order as the worker's single
 * current order before it runs a task, and finish sends that order through the submitter when the
 * validator allows it.
 */
package trader.order.proc;

import javax.swing.SwingUtilities;

import jclient.SelectionModel;

/**
 * Sends a new order once the event thread is free: the order becomes the worker's order, then the
 * validator decides and the submitter sends it (DeferredOrderTask, DeferredTaskRunner). A null
 * validator accepts every order.
 */
public class OrderCreationWorker
{
  private SelectionModel order;

  /** Queues the order; it is validated and submitted on the event thread. */
  public void start(SelectionModel order, OrderSubmitter submitter, OrderValidator validator)
  {
    SwingUtilities.invokeLater(new DeferredOrderTask(this, submitter, validator, order));
  }

  /** The order the worker is sending; null before the first one. */
  public SelectionModel getOrder()
  {
    return order;
  }

  /** Makes the order the worker's order, then runs the task with it. */
  void runWithOrder(SelectionModel order, Runnable task)
  {
    this.order = order;
    task.run();
  }

  /** Sends the worker's order when the validator accepts it. */
  void finish(OrderSubmitter submitter, OrderValidator validator)
  {
    // Nothing is sent until runWithOrder has stored an order; after that, the order stored last is
    // the one sent.
    if (order == null) return;
    if (validator == null || validator.validate(order)) {
      submitter.submit(order);
    }
  }
}
