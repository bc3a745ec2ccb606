/*
 * Holds two fixed ticket settings as constants: the handling mode for accepted orders and the
 * order type exempt from confirmation.
 */
package trader.order;

import syvivio.OrderType;

/**
 * Fixed choices of the order ticket: how accepted orders are handled, and the order type that
 * never asks for confirmation.
 */
public final class OrderConstants
{
  /** Orders accepted from a ticket are handled plainly (no hedge). */
  public static final OrderMode ACCEPT_MODE = OrderMode.DEFAULT;

  // guess: the exempt type is the placeholder type an order has before the user picks one
  public static final OrderType EXEMPT_ORDER_TYPE = OrderType.DEFAULT_TYPE;

  /**
   * Private, so the class is never instantiated and serves only as a holder of constants.
   */
  private OrderConstants()
  {
  }
}
