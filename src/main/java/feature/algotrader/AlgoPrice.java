/*
 * One-method callback giving the price offset for an order.
 */
package feature.algotrader;

import jclient.SelectionModel;

/** The offset an algo adds to its base value for an order (Double.MAX_VALUE: none). */
public interface AlgoPrice {
  double priceFor(SelectionModel order);
}
