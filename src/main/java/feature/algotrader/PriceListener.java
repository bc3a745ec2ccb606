/*
 * One-method callback for the end of a price source.
 */
package feature.algotrader;

/** Told when an algo price source has ended. */
public interface PriceListener {
  void onEnd();
}
