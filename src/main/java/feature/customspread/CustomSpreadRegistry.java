/*
 * Holds custom spreads in a map keyed by integer id, tells listeners about each one registered,
 * and hands out unused ids. Register, lookups and id allocation share one lock.
 */
package feature.customspread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jutils.Listener;
import jutils.ListenerList;

import obtator.jutils.DebugFlags;

/**
 * A registry of custom spreads managing a global id.
 *
 */
public class CustomSpreadRegistry {
	private final HashMap<Integer, CustomSpread> spreadsById= new HashMap<Integer, CustomSpread>();
	private final ListenerList<CustomSpread> listeners= new ListenerList<CustomSpread>();
	/**
	 * Because nextId pre-increments, the first id it can return is 2.
	 */
	private int lastId = 1;
	
	public synchronized void register(CustomSpread spreadDefinition) {		
		spreadsById.put(spreadDefinition.getId(), spreadDefinition);
		// Listeners are notified while the registry lock is still held; an entry with an existing
		// id replaces the old one.
		listeners.fire(spreadDefinition);
	}
	
	public synchronized CustomSpread findById(long id) {
		// The long id is narrowed to int before the map lookup.
		return spreadsById.get((int) id);
	}
	
	public synchronized CustomSpread findByName(String name) {
		if (DebugFlags.isBlank(name)) return null;
		for (CustomSpread spreadDefinition : spreadsById.values()) {
			// Names match case-insensitively; with duplicates, the map's iteration order decides
			// which one is returned.
			if (name.equalsIgnoreCase(spreadDefinition.getName2())) return spreadDefinition;
		}
		return null;
	}

	public synchronized List<CustomSpread> getAll() {
		return new ArrayList<CustomSpread>(spreadsById.values());
	}

	public void addListener(Listener<CustomSpread> callback) {
		listeners.addListener(new ScannerTab(callback));
	}
	
	public synchronized int nextId() {
		// Skips ids already in use: with lastId 1 and ids 2 and 3 registered, it tries 2 and 3,
		// then returns 4. It does not reserve the id.
		while(spreadsById.containsKey(++lastId)) { }
		return lastId;
	}
}
