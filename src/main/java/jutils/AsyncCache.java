/*
 * Answers each key's value through a callback and calls the AsyncLoader only once per key until
 * the value is stored. get queues callbacks under the cache's lock and starts one load per key,
 * and loaded stores the answer and runs the queue. Map work is locked, but loads and callbacks run
 * outside the lock, on the thread the loader answers on.
 */
package jutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

/**
 * Values loaded on first request and kept. Requests for a key that is loading wait for that one
 * load; every waiting callback gets the value once it arrives.
 */
public class AsyncCache<K, V>
{
	private final AsyncLoader<K, V> loader;
	private final Map<K, V> values = new HashMap<>();
	/**
	 * Holds, for each key under load, the callbacks to run when its value arrives. An entry lives
	 * from the first request until loaded removes it, which is what isDone tests.
	 */
	private final Map<K, List<Callback<V>>> loading = new HashMap<>();

	public AsyncCache( AsyncLoader<K, V> loader) {
		this.loader = loader;
	}

	public void get( K key, Callback<V> callback) {
		V value = null;
		boolean load = false;
		synchronized (this) {
			if (isFresh( key)) {
				value = values.get( key);
			}
			else {
				List<Callback<V>> waiting = loading.get( key);
				if (waiting != null) {
					waiting.add( callback);
					return;
				}
				waiting = new ArrayList<>();
				waiting.add( callback);
				loading.put( key, waiting);
				load = true;
			}
		}
		if (load) {
			// Started after the lock is released, so a loader that answers at once can enter
			// loaded without the lock held.
			loader.load( key, loaded -> loaded( key, loaded));
		}
		else {
			callback.execute( value);
		}
	}

	/** True when no load is under way. */
	public synchronized boolean isDone() {
		return loading.isEmpty();
	}

	/** Whether the value held for the key may be answered without loading it again. */
	protected synchronized boolean isFresh( K key) {
		return values.containsKey( key);
	}

	/** Stores a loaded value and hands it to the callbacks that waited for it. */
	protected void loaded( K key, V value) {
		List<Callback<V>> waiting;
		synchronized (this) {
			values.put( key, value);
			waiting = loading.remove( key);
		}
		if (waiting != null) {
			for (Callback<V> callback : waiting) {
				callback.execute( value);
			}
		}
	}

	/** Forgets the value of the key; the next request loads it again. */
	protected synchronized void remove( K key) {
		values.remove( key);
	}

	/** Forgets every value. */
	protected synchronized void clear() {
		values.clear();
	}
}
