/*
 * Accepts an order type for a basket file unless it is conditional; a null type is always refused.
 */
package tordenex;

import syvivio.OrderType;

/** The order types of a basket file: any type but the conditional ones. */
// guess: conditional orders are what a basket file cannot carry
class BasketOrderFilter implements OrderTypeFilter {
  @Override
  public boolean accepts(OrderType type) {
    return type != null && !type.isConditional();
  }
}
