/*
 * Holds one test per order type; BasketOrderFilter is the implementation given here.
 */
package tordenex;

import syvivio.OrderType;

/** Which order types may be written to a basket file. */
public interface OrderTypeFilter {
  boolean accepts(OrderType type);
}
