/*
 * Keeps a fixed set of tick constants, each with its own listener registry keyed by contract id.
 * subscribe adds a listener to that contract's list, creating the list on first use. publish hands
 * one value to every listener currently listed for the contract, and unsubscribe drops one
 * listener. The concurrent map and copy-on-write lists let publishing run while other threads
 * subscribe or unsubscribe.
 */
package torlerel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.Callback;

/**
 * The ticks a contract's values can be followed by (open, close, last, mid, volume, auction
 * imbalance, mark price, futures margins, bond factor): listeners subscribe per contract id,
 * and the tick decoder publishes each value it reads for a contract to that contract's listeners.
 */
public class GenericTicks extends TickType implements TickSource<Callback<Object>> {
	// The tick ids are picked here (no file of the program gives them); the market data requests
	// and the server stand-in name the ticks by these ids.
	public static final GenericTicks OPEN = new GenericTicks(14, "OPEN");
	public static final GenericTicks CLOSE = new GenericTicks(9, "CLOSE");
	public static final GenericTicks LAST = new GenericTicks(4, "LAST");
	public static final GenericTicks MID = new GenericTicks(90, "MID");
	public static final GenericTicks VOLUME = new GenericTicks(8, "VOLUME");
	public static final GenericTicks AUCTION_IMBALANCE = new GenericTicks(225, "AUCTION_IMBALANCE");
	public static final GenericTicks MARK_PRICE = new GenericTicks(221, "MARK_PRICE");
	public static final GenericTicks FUTURES_MARGINS = new GenericTicks(437, "FUTURES_MARGINS");
	public static final GenericTicks BOND_FACTOR_MULTIPLIER = new GenericTicks(460, "BOND_FACTOR_MULTIPLIER");
	/**
	 * Entries are only ever added, so a contract's list stays in the map after its last listener
	 * leaves.
	 */
	private final Map<Integer, List<Callback<Object>>> m_listeners = new ConcurrentHashMap<Integer, List<Callback<Object>>>();

	private GenericTicks(int id, String name) {
		super(id, name);
	}

	@Override
	public void subscribe(int conid, Callback<Object> listener) {
		// computeIfAbsent makes two first subscribers of one contract share a single list; adding
		// the same listener twice makes it receive each value twice.
		m_listeners.computeIfAbsent(conid, k -> new CopyOnWriteArrayList<Callback<Object>>()).add(listener);
	}

	public void unsubscribe(int conid, Callback<Object> listener) {
		List<Callback<Object>> list = m_listeners.get(conid);
		if (list != null) {
			// Removes one equal occurrence; an unknown contract id or listener changes nothing.
			list.remove(listener);
		}
	}

	/** A value of this tick arrived for the contract: its listeners get it. */
	public void publish(int conid, Object value) {
		List<Callback<Object>> list = m_listeners.get(conid);
		if (list != null) {
			// Iterates a snapshot, so a listener that unsubscribes inside onComplete does not
			// disturb the loop; an exception thrown by one listener skips the listeners after it.
			for (Callback<Object> l : list) {
				l.onComplete(value);
			}
		}
	}
}
