/*
 * Both outcomes first drop the check's subscription, element zero of the given array, from the
 * owner's pending requests. Only a success touches the cache, and it does so under the cache map's
 * lock.
 */
package feature.evrule;

import jclient.MarketDataObserver;
import jclient.ValueCallback;

import jutils.ArrayUtils;

/**
 * Answer of the periodic check of one cached bond multiplier: the fresh value replaces the cached
 * one (a change is logged); a failed check leaves the cached value as it was.
 */
class MultiplierCheckCallback implements ValueCallback {

  final BondMultiplierCache owner;
  /**
   * Only element zero is read, and only when the answer arrives, so it must be set before then.
   */
  final MarketDataObserver[] subscriptions;
  final double oldMultiplier;
  final Integer conid;

  MultiplierCheckCallback(BondMultiplierCache owner, MarketDataObserver[] subscriptions, double oldMultiplier, Integer conid) {
    this.owner = owner;
    this.subscriptions = subscriptions;
    this.oldMultiplier = oldMultiplier;
    this.conid = conid;
  }

  @Override
  public void onValue(double value) {
    BondMultiplierCache.getPendingRequests(owner).remove(subscriptions[0]);
    // The put is made while holding the lock on the same map that owner's accessor returns.
    synchronized (BondMultiplierCache.getMultiplierCache(owner)) {
      BondMultiplierCache.getMultiplierCache(owner).put(conid, Double.valueOf(value));
    }
    // Exact comparison: any difference, even in the last bit, is logged as a change, while an
    // equal value is written again without a log line.
    if (value != oldMultiplier) {
      ArrayUtils.log("BondMultiplier changed for " + conid + ": " + oldMultiplier + " -> " + value);
    }
  }

  @Override
  public void onFailure() {
    BondMultiplierCache.getPendingRequests(owner).remove(subscriptions[0]);
    ArrayUtils.log("BondMultiplier: check failed for " + conid + ", keeping " + oldMultiplier);
  }
}
