/*
 * Deduplicates per-underlying loads: forConId finds or creates one Load per conid, and
 * Load.subscribe registers a subscriber and starts the contract request only for the first one.
 * onContract passes the contract to UnderlyingResolver.loadIndexOf with the Load as its
 * LoadCallback, and onResult or onFailure ends in finish, which tells every registered subscriber.
 */
package optionmodel.order;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract2;
import trader.common.data.ContractListener;

import jutils.ArrayUtils;

/**
 * Loads, once per underlying conid, the entries the resolver finds for it (the index and the
 * indexes sampled for it), and tells every subscriber of that conid when they are known.
 */
class ChainLoader
{
  private final UnderlyingResolver resolver;
  private final Map<Integer, Load> loads = new ConcurrentHashMap<Integer, Load>();

  // the second argument only marks the package-level constructor (as the resolver calls it)
  ChainLoader(UnderlyingResolver resolver, LoadCallback unused)
  {
    this.resolver = resolver;
  }

  /**
   * The load of the conid; with create false, null when none was started.
   */
  Load forConId(int conId, boolean create)
  {
    // putIfAbsent settles a race between two creators: the losing thread drops its Load and uses
    // the one stored first, so each conid keeps one Load.
    Load load = loads.get(conId);
    if (load == null && create) {
      load = new Load(conId);
      Load earlier = loads.putIfAbsent(conId, load);
      if (earlier != null) {
        load = earlier;
      }
    }
    return load;
  }

  /**
   * The entries of one underlying: asked for on the first subscription, then handed to each
   * subscriber as soon as they are known.
   */
  final class Load implements ContractListener, LoadCallback
  {
    private final int conId;
    private final List<ListListener> listeners = new CopyOnWriteArrayList<ListListener>();
    private final List<StateChangeListener> stateListeners = new CopyOnWriteArrayList<StateChangeListener>();
    private boolean started;
    private boolean done;
    private List<OptionEntry> entries;

    Load(int conId)
    {
      this.conId = conId;
    }

    void subscribe(ListListener listener, StateChangeListener stateListener)
    {
      boolean start;
      boolean known;
      // The flags are read and set under the lock, but the callbacks run outside it, so subscriber
      // code never runs while the Load is locked.
      synchronized (this) {
        listeners.add(listener);
        stateListeners.add(stateListener);
        start = !started;
        started = true;
        known = done;
      }
      // Once done, a late subscriber is given the stored entries directly; a failed load stays
      // done with null entries and is never requested again.
      if (known) {
        listener.onListUpdate(conId, entries);
        stateListener.onStateChanged();
        return;
      }
      if (start) {
        // Only the first subscriber's call sends the request; the Load itself receives the
        // contract.
        UnderlyingResolver.clientApp().getContractCache().requestContract(conId, this);
      }
    }

    @Override
    public void onContract(Contract2 contract)
    {
      UnderlyingResolver.loadIndexOf(resolver, contract, this);
    }

    @Override
    public void onResult(LegGroup group)
    {
      finish(group.getEntries());
    }

    @Override
    public void onFailure(String reason)
    {
      ArrayUtils.logError("no entries for underlying " + conId + ": " + reason);
      finish(null);
    }

    private void finish(List<OptionEntry> found)
    {
      synchronized (this) {
        entries = found;
        done = true;
      }
      // finish passes the same found list, or null on failure, to every list listener before any
      // state listener is told.
      for (ListListener listener : listeners) {
        listener.onListUpdate(conId, found);
      }
      for (StateChangeListener listener : stateListeners) {
        listener.onStateChanged();
      }
    }
  }
}
