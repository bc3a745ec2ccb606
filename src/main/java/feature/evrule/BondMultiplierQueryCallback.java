/*
 * Completes a bond multiplier request started by BondMultiplierCache.requestMultiplier. On a value
 * it removes the request from the pending set, caches the value under the conid, passes it to the
 * caller's callback and schedules the next cache check. On failure it caches the unset marker
 * instead and reports failure to the caller.
 */
package feature.evrule;

import jclient.Contract2;
import jclient.MarketDataObserver;
import jclient.ValueCallback;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

class BondMultiplierQueryCallback implements ValueCallback {
  /**
   * One-element array that the cache fills after creating the observer, so this callback can name
   * its own request when removing it from the pending set.
   */
  final MarketDataObserver[] subscriptions;
  final Integer conid;
  final BondMultiplierCache owner;
  final ValueCallback callback;
  final Contract2 contract;

  BondMultiplierQueryCallback(BondMultiplierCache owner, MarketDataObserver[] subscriptions, Integer conid, ValueCallback callback, Contract2 contract) {
    this.owner = owner;
    this.subscriptions = subscriptions;
    this.conid = conid;
    this.callback = callback;
    this.contract = contract;
  }

  @Override
  public void onValue(double value) {
    BondMultiplierCache.getPendingRequests(this.owner).remove(this.subscriptions[0]);
    synchronized (BondMultiplierCache.getMultiplierCache(this.owner)) {
      BondMultiplierCache.getMultiplierCache(this.owner).put(this.conid, Double.valueOf(value));
    }

    this.callback.onValue(value);
    BondMultiplierCache.triggerNextCheck(this.owner);
  }

  @Override
  public void onFailure() {
    boolean inverted = ProductKey.inverted;
    BondMultiplierCache.getPendingRequests(this.owner).remove(this.subscriptions[0]);
    ArrayUtils.log("BondMultiplier: request is timed out or data not available for " + this.contract);
    synchronized (BondMultiplierCache.getMultiplierCache(this.owner)) {
      // With the unset marker stored, isUsable is false for this conid, so a later
      // requestMultiplier call issues a new query, and the entry stays a candidate for the
      // periodic random check.
      BondMultiplierCache.getMultiplierCache(this.owner).put(this.conid, BondMultiplierCache.getUnsetMarker());
    }

    this.callback.onFailure();

    if (DebugFlags.active) {
      ProductKey.inverted = !inverted;
    }
  }
}
