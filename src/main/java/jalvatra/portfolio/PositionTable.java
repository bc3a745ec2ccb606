/*
 * Keeps entries in a LinkedHashMap keyed by PositionKey, so iteration follows insertion order.
 * Every method that touches the map is synchronized on the table. Lookups by contract scan all
 * entries, while lookups by key go through the map. Every list returned is a new copy, so callers
 * may change it without affecting the table.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionKeyITF;

/** The positions of a portfolio by position key, in the order they came. */
public class PositionTable<T extends PositionKey.Keyed> {
	private final Map<PositionKey, T> positions = new LinkedHashMap<PositionKey, T>();

	/**
	 * An entry whose key is already present replaces the old one but keeps the old one's place in
	 * the order.
	 */
	public synchronized void add( T position) { positions.put( position.getPositionKey(), position); }
	public synchronized T remove( PositionKey key) { return positions.remove( key); }
	public synchronized boolean containsKey( RiskPositionKeyITF key) { return positions.containsKey( key); }
	public synchronized T get( RiskPositionKeyITF key) { return positions.get( key); }
	public synchronized int size() { return positions.size(); }

	public synchronized boolean containsConid( ContractID conid) {
		// A linear scan over all positions.
		for (T t : positions.values())
			if (t.getContractId().equals( conid))
				return true;
		return false;
	}

	/** By contract id, position key, or position id. */
	public synchronized boolean contains( Object o) {
		if (o instanceof ContractID)
			return containsConid( (ContractID) o);
		if (o instanceof PositionKey)
			return positions.containsKey( o);
		// Anything else is compared with each key's position id, so a String id finds its entry;
		// null never matches.
		for (PositionKey k : positions.keySet())
			if (o != null && o.equals( k.positionId()))
				return true;
		return false;
	}

	/** The contract's positions, null when it has none. */
	public synchronized List<T> getPositions( ContractID conid) {
		List<T> list = new ArrayList<T>();
		for (T t : positions.values())
			if (t.getContractId().equals( conid))
				list.add( t);
		// An empty result becomes null, so callers must check for null rather than for an empty
		// list.
		return list.isEmpty() ? null : list;
	}

	public synchronized List<RiskPositionITF> getAllPositions() { return new ArrayList<RiskPositionITF>( positions.values()); }
	public synchronized List<RiskPositionITF> asList() { return getAllPositions(); }
	public synchronized List<T> getAll() { return new ArrayList<T>( positions.values()); }
	/**
	 * Not synchronized itself, but getAll is, so the copy is still taken under the table's lock.
	 */
	public Collection<T> values() { return getAll(); }
}
