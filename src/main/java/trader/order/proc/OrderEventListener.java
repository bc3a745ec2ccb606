/*
 * Takes order events one at a time; isSticky decides whether the listener outlives its run.
 */
package trader.order.proc;

/**
 * Receives the order creation events of the validation runs it subscribed to.
 */
public interface OrderEventListener
{
  /**
   * A sticky listener stays subscribed after the last event of its run.
   */
  boolean isSticky();

  void onEvent(OrderEvent event);
}
