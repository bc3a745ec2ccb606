/*
 * Lists the ways an order can be entered, and uses the order's entry mode to answer whether it may
 * carry an auxiliary stop price.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * How an order is entered, which decides the order types offered for it (syvivio.OrderType
 * typesFor): normally, through the SMART routing tree, into a pool, or restricted to the few types
 * a restricted entry allows (PEGGED and MARKET_TO_LIMIT).
 */
public enum OrderEntryMode
{
  DEFAULT,
  SMART_TREE,
  POOL,
  RESTRICTED;

  /**
   * Whether an order entered as this one is may carry an auxiliary stop price: not in a restricted
   * entry, whose types have none.
   */
  public static boolean allowsAuxStop(SelectionModel order)
  {
    // Every mode except RESTRICTED allows it.
    return order.getEntryMode() != RESTRICTED;
  }
}
