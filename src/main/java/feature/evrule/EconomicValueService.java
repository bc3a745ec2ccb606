/*
 * Both methods check the multiplier cache first and act at once on a usable value. Otherwise they
 * ask the cache to fetch it and hand over a callback that finishes the work later, so the result
 * may come before or after the method returns.
 */
package feature.evrule;

import jclient.Contract2;

/**
 * Turns quoted prices of bond-factor contracts into monetary values with the contract's bond
 * multiplier, asking the market data for the multiplier when it is not cached yet.
 */
public class EconomicValueService {

  private final BondMultiplierCache cache;

  public EconomicValueService(BondMultiplierCache cache) {
    this.cache = cache;
  }

  /** The monetary value of the quote: quote times the contract's bond multiplier. */
  public void requestValue(Contract2 contract, double quote, ResultCallback target) {
    Double multiplier = cache.getMultiplier(contract);
    if (BondMultiplierCache.isUsable(multiplier)) {
      // On a cache hit the callback is called directly, so target hears the value before
      // requestValue returns.
      new ScaledValueCallback(this, quote, target).onValue(multiplier.doubleValue());
    } else {
      cache.requestMultiplier(contract, new ScaledValueCallback(this, quote, target));
    }
  }

  /** Runs the action once the contract's multiplier is known, or could not be had. */
  public void whenMultiplierKnown(Contract2 contract, Runnable action) {
    if (BondMultiplierCache.isUsable(cache.getMultiplier(contract))) {
      action.run();
    } else {
      cache.requestMultiplier(contract, new RunnableCallback(this, action));
    }
  }
}
