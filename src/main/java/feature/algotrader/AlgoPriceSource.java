/*
 * Contract for a price an algo follows: its value and availability per order, a label, lifecycle
 * queries and reset and end signals.
 */
package feature.algotrader;

import jclient.SelectionModel;

/** A price an algo order follows: its value for the order, and its life (active, done, ended). */
public interface AlgoPriceSource {
  double getPrice(SelectionModel order);

  boolean isAvailable(SelectionModel order);

  String getLabel();

  boolean isActive();

  boolean isDone();

  void onReset();

  void notifyEnd();
}
