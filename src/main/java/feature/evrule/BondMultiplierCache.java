package feature.evrule;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketDataObserver;
import jclient.MomentaryObserver$DataType;
import jclient.ValueCallback;
import jclient.record.KeepAlivePreference;

import jutils.ArrayUtils;
import jutils.SyncSet;
import jutils.thread.DebouncedRunner;

import obtator.jutils.thread.TaskQueue;

/**
 * Stores latest BondMultiplier values for contracts
 */
public class BondMultiplierCache {
  /** Interval to check cached multiplier values */
  private static final int CHECK_INTERVAL_MS = 5 * 4 * 15 * 1000; // 5 minutes

  /**
   * NaN in the cache means the value is known to be unavailable.
   */
  private static final Double NAN_VALUE = Double.NaN;
  /** Marker for multiplier values whose request failed */
  private static final Double UNSET_VALUE = new Double(Double.MAX_VALUE);

  /** Mapping conid to BondMultiplier */
  private final Map<Integer, Double> multiplierCache = new HashMap<>();
  /** Timer check task to re-fetch cached values if possible */
  private final TaskQueue checkTimer = DebouncedRunner.create(CHECK_INTERVAL_MS, //
      new CacheCheckTask(this));
  /** Flag to optimize checkTimer restart */
  private volatile boolean checkScheduled;
  /** Set of pending data requests */
  private final Set<MarketDataObserver> pendingRequests = new SyncSet<MarketDataObserver>();

  private static ClientApp getClient() {
    return ClientApp.getInstance();
  }

  public static boolean isUsable(Double multiplier) {
    // Initially not set, no value available, or fetch failed
    if (multiplier == UNSET_VALUE || multiplier == null || ArrayUtils.equal(multiplier, NAN_VALUE)) {
      return false;
    }

    return true;
  }

  public static boolean isStale(Double multiplier) {
    // False only for values marked as not available
    if (multiplier == UNSET_VALUE || !ArrayUtils.equal(multiplier, NAN_VALUE)) {
      return true;
    }

    return false;
  }

  /**
   * Called from task queue, checks a random entry from the cache
   */
  private void checkRandomEntry() {
    ArrayUtils.log("Check BondMultiplier cache");
    // Cleared first so the scheduleNextCheck call at the end can arm the timer again.
    checkScheduled = false;

    /* Collect cached entries whose contracts are still available */
    Map allValues = null;
    synchronized (multiplierCache) {
      if (!multiplierCache.isEmpty()) {
        allValues = new HashMap(multiplierCache.size());
        for (Iterator iter = multiplierCache.entrySet().iterator(); iter.hasNext();) {
          Map.Entry entry = (Map.Entry) iter.next();
          Double value = (Double) entry.getValue();
          // Add valid entries to check candidates list
          if (isStale(value)) {
            Integer conid = (Integer) entry.getKey();
            // Contract lookup runs under the cache lock; entries without a current applicable
            // contract are skipped.
            Contract2 contract = findContract(conid);
            // Contract for conid might be not be found or not available
            if (!Contract2.isEmpty(contract)) {
              allValues.put(conid, value);
            }
          }
        }
      }
    }

    // Iterate to some entry and schedule update
    if (allValues != null && !allValues.isEmpty()) {
      // Uniform index in [0, size): for 4 candidates and random 0.6, pos is 2, the third entry in
      // iteration order.
      int pos = (int) (Math.random() * allValues.size());
      /* Now iterate the map to the chosen number and start a random request */
      Integer chosenConid = null;
      double chosenMultiplier = 0.0;

      ArrayUtils.debug("Cache size=" + allValues.size() + ", random index=" + pos);
      for (Iterator i = allValues.entrySet().iterator(); i.hasNext();) {
        Map.Entry entry = (Map.Entry) i.next();
        // Find chosen Index
        if (pos == 0) {
          chosenConid = (Integer) entry.getKey();
          chosenMultiplier = (Double) entry.getValue();
          ArrayUtils.debug("Conid to check =" + chosenConid + ", bond multiplier=" + chosenMultiplier);
          break;
        }
        pos--;
      }

      if (chosenConid != null) {
        // Looked up again because the contract may have gone away after the lock was released.
        Contract2 chosenContract = findContract(chosenConid);
        if (!Contract2.isEmpty(chosenContract)) {
          double oldBondMultiplier = chosenMultiplier;
          final Integer oldConid = chosenConid;
          // A one-element array lets the callback refer to the observer, which can only be stored
          // after the callback has been built.
          final MarketDataObserver[] request = new MarketDataObserver[1];
          request[0] = new MarketDataObserver(chosenContract.getRecord().withKeepAlive(KeepAlivePreference.AS_IS), //
              MomentaryObserver$DataType.BOND_FACTOR_MULTIPLIER_GENTICK, 4000, //
              new MultiplierCheckCallback(this, request, oldBondMultiplier, oldConid), false);

          pendingRequests.add(request[0]);
        }
      }
    }

    // Schedule next round
    if (allValues != null) {
      scheduleNextCheck();
    }
  }

  private void scheduleNextCheck() {
    // Only the first call between two checks arms the debounced timer.
    if (!checkScheduled) {
      checkTimer.schedule();
      checkScheduled = true;
      ArrayUtils.debug("Schedule next check task to " + new Date(System.currentTimeMillis() + CHECK_INTERVAL_MS));
    }
  }

  public void clear() {
    synchronized (multiplierCache) {
      multiplierCache.clear();
    }
  }

  private Integer getConid(Contract2 contract) {
    return contract.getConid();
  }

  /**
   * Returns the first cached contract accepted by the bond-factor filter, or null when none
   * matches.
   */
  private Contract2 findContract(Integer conid) {
    // Find the first applicable recent contract
    for (Contract2 con : getClient().getContractCache().getContracts(conid.intValue())) {
      if (ProductKey.isApplicable(con)) {
        return con;
      }
    }

    return null;
  }

  /**
   * Returns the stored multiplier value, which might be the unset marker.
   */
  public Double getMultiplier(Contract2 contract) {
    synchronized (multiplierCache) {
      return multiplierCache.get(getConid(contract));
    }
  }

  /**
   * Checks contract for possible query
   */
  public void requestMultiplier(final Contract2 contract, final ValueCallback callback) {
    // Non-applicable contracts fail synchronously and send no request.
    if (!ProductKey.isApplicable(contract)) {
      callback.onFailure();
      ArrayUtils.warn("Query should not be invoked with non-applicable contract " + contract);
      return;
    }

    final Integer conid = getConid(contract);
    Double value;
    synchronized (multiplierCache) {
      value = multiplierCache.get(conid);
    }

    // Order matters: a NaN entry fails, a usable value is answered from the cache, and null or the
    // failure marker starts a new request.
    if (!isStale(value)) { // value marked as not available
      callback.onFailure();
    } else if (isUsable(value)) {
      callback.onValue(value.doubleValue());
    } else {
      final MarketDataObserver[] request = new MarketDataObserver[1];
      request[0] = new MarketDataObserver(contract.getRecord().withKeepAlive(KeepAlivePreference.AS_IS),
          //
          MomentaryObserver$DataType.BOND_FACTOR_MULTIPLIER_GENTICK, 4000, //
          new BondMultiplierQueryCallback(this, request, conid, callback, contract), false);

      pendingRequests.add(request[0]);
    }
  }

  /**
   * Stores BondFactor multiplier to cache
   */
  public void storeMultiplier(Contract2 contract, double multiplier) {
    // Overwrites any earlier entry, including NaN or the failure marker.
    synchronized (multiplierCache) {
      multiplierCache.put(getConid(contract), Double.valueOf(multiplier));
    }
  }

  // Cancels all pending data requests
  public void cancelPendingRequests() {
    // Snapshot and clear before cancelling, so callbacks that remove themselves do not change the
    // set while it is being iterated.
    MarketDataObserver[] rq = new MarketDataObserver[pendingRequests.size()];
    pendingRequests.toArray(rq);
    pendingRequests.clear();
    for (MarketDataObserver r : rq) {
      r.cancel();
    }
  }

  // Access helpers for the task and callback classes
  static void runCheck(BondMultiplierCache cache) {
    cache.checkRandomEntry();
  }

  static Set getPendingRequests(BondMultiplierCache cache) {
    return cache.pendingRequests;
  }

  /**
   * Returns the live map; callers must synchronize on it as the class itself does.
   */
  static Map getMultiplierCache(BondMultiplierCache cache) {
    return cache.multiplierCache;
  }

  static Double getUnsetMarker() {
    return UNSET_VALUE;
  }

  static void triggerNextCheck(BondMultiplierCache cache) {
    cache.scheduleNextCheck();
  }

}
