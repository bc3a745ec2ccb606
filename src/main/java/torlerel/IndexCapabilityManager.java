/*
 * Caches one capability per contract id and notifies listeners of each capability stored.
 * getCapability and listener changes lock the manager. setCapability stores the value and copies
 * the listener list under that lock, then calls the listeners outside it. A listener may therefore
 * add or remove listeners, or read capabilities, without deadlock. A removal during a notification
 * takes effect from the next round.
 */
package torlerel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Contract2;

/**
 * The index capabilities known so far, by contract id; listeners hear each one that arrives.
 */
public class IndexCapabilityManager
{
	private final Map<Integer, IndexCapability> capabilities = new HashMap<>();
	private final List<IndexCapabilityListener> listeners = new ArrayList<>();

	/** The contract's capability, or null while it is not known yet. */
	public synchronized IndexCapability getCapability( Contract2 contract) {
		return capabilities.get( contract.getId());
	}

	/** Listens for capabilities; the listener checks the contract id itself. */
	public synchronized void addListener( Contract2 contract, IndexCapabilityListener listener) {
		listeners.add( listener);
	}

	public synchronized void removeListener( IndexCapabilityListener listener) {
		listeners.remove( listener);
	}

	/** Stores a capability that arrived and tells the listeners. */
	public void setCapability( int conId, IndexCapability capability) {
		IndexCapabilityListener[] copy;
		synchronized (this) {
			// A later capability for the same id replaces the earlier one.
			capabilities.put( conId, capability);
			copy = listeners.toArray( new IndexCapabilityListener[0]);
		}
		for (IndexCapabilityListener listener : copy) {
			listener.handleCapability( conId, capability);
		}
	}
}
