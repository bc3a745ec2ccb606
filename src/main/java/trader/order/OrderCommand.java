package trader.order;

/**
 * A command the order manager runs on an order ({@link OrderManager#process}).
 */
public enum OrderCommand
{
  /** Sends the changes made to the order. */
  APPLY
}
