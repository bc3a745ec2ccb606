/*
 * Takes reports from the price scan transporter and passes them on. onTPSReady stores each set by
 * its conid, then gathers the conid's lasting subscribers and its one-shot waiters, removing the
 * waiters in the same step. It calls them without holding this object's monitor. onTPSRejected
 * tells the same listeners onPriceScanMissing and caches nothing. All three maps are guarded by
 * the instance monitor, and clear empties them together.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

/**
 * The one observer of the price scan transporter in this package: it keeps the latest theoretical
 * price set of each contract the transporter reported and hands each set to the listeners of its
 * contract, or tells them the contract was rejected. Subscribers (PriceScanManager,
 * ContractActionHandler) stay until they are removed; a listener given to subscribe is told once
 * and dropped.
 */
public class TpsCache implements PscanTransporterObserverITF
{
	private static final TpsCache INSTANCE = new TpsCache();

	/**
	 * Latest set per conid; a later set overwrites it, and a rejection leaves it in place.
	 */
	private final Map<ContractID, TheoreticalPriceSet> cache = new HashMap<>();
	/**
	 * Lasting listeners per conid; a list that becomes empty is removed, and a listener may appear
	 * more than once.
	 */
	private final Map<ContractID, List<PriceScanListener>> subscribers = new HashMap<>();
	/**
	 * One-shot listeners per conid, all removed by the next set or rejection for that conid.
	 */
	private final Map<ContractID, List<PriceScanListener>> waiting = new HashMap<>();

	public static TpsCache getInstance() {
		return INSTANCE;
	}

	/** Drops the cached sets and every listener (VarState.reset, when the risk session stops). */
	public synchronized void clear() {
		cache.clear();
		subscribers.clear();
		waiting.clear();
	}

	/** The set cached for the contract, or null. */
	public synchronized TheoreticalPriceSet lookupTps( ContractID conid) {
		return cache.get( conid);
	}

	/** The listener is told of the next set (or rejection) of the contract, once. */
	public synchronized void subscribe( ContractID conid, PriceScanListener listener) {
		add( waiting, conid, listener);
	}

	/** The listener is told of every set (and rejection) of the contract until removed. */
	public synchronized void addSubscriber( ContractID conid, PriceScanListener listener) {
		add( subscribers, conid, listener);
	}

	public synchronized void removeSubscriber( ContractID conid, PriceScanListener listener) {
		List<PriceScanListener> list = subscribers.get( conid);
		if ( list != null) {
			list.remove( listener);
			// remove drops only the first occurrence of the listener.
			if ( list.isEmpty()) {
				subscribers.remove( conid);
			}
		}
	}

	/** Removes the listener from every contract it subscribed to. */
	public synchronized void removeSubscriber( PriceScanListener listener) {
		// Removal goes through the iterator, since removing from the map while looping over its
		// values would throw ConcurrentModificationException. One occurrence is dropped per
		// contract, and waiters are left alone.
		for ( Iterator<List<PriceScanListener>> i = subscribers.values().iterator(); i.hasNext(); ) {
			List<PriceScanListener> list = i.next();
			list.remove( listener);
			if ( list.isEmpty()) {
				i.remove();
			}
		}
	}

	/**
	 * Every caller is synchronized, so the map is only changed under the monitor.
	 */
	private static void add( Map<ContractID, List<PriceScanListener>> map, ContractID conid, PriceScanListener listener) {
		List<PriceScanListener> list = map.get( conid);
		if ( list == null) {
			list = new ArrayList<>();
			map.put( conid, list);
		}
		list.add( listener);
	}

	/** The listeners to tell about the contract: its subscribers and, once, those waiting. */
	private synchronized List<PriceScanListener> takeListeners( ContractID conid) {
		// A new list, so the caller can tell the listeners outside the lock. For example,
		// subscribers [A] and waiting [B] give [A, B] now and only [A] on the next report.
		List<PriceScanListener> told = new ArrayList<>();
		List<PriceScanListener> list = subscribers.get( conid);
		if ( list != null) {
			told.addAll( list);
		}
		list = waiting.remove( conid);
		if ( list != null) {
			told.addAll( list);
		}
		return told;
	}

	@Override
	public void onTPSReady( PscanTransporterITF.PscanServerType serverType, String label, List<TheoreticalPriceSet> tps) {
		for ( TheoreticalPriceSet set : tps) {
			synchronized ( this) {
				// The set is cached before its listeners run, so a listener calling lookupTps sees
				// it.
				cache.put( set.getConid(), set);
			}
			for ( PriceScanListener l : takeListeners( set.getConid())) {
				l.onPriceScan( set);
			}
		}
	}

	@Override
	public void onTPSRejected( PscanTransporterITF.PscanServerType serverType, String label, ContractID conid, String msg) {
		for ( PriceScanListener l : takeListeners( conid)) {
			l.onPriceScanMissing( conid);
		}
	}

	@Override
	public void onClosingVolReady( PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> vol) {
		// Closing volatilities are no price sets: nothing to cache or hand on.
	}
}
