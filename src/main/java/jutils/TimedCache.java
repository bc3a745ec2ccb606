/*
 * Adds expiry to AsyncCache by timestamping each load: loaded records the time, and isFresh also
 * requires the value to be younger than lifetimeMs.
 */
package jutils;

import java.util.HashMap;
import java.util.Map;

/**
 * An AsyncCache whose values are answered for the given time after they were loaded and loaded
 * again after that; with 0 each request loads anew, requests made meanwhile sharing the load.
 */
public class TimedCache<K, V> extends AsyncCache<K, V>
{
	private final long lifetimeMs;
	private final Map<K, Long> loadTimes = new HashMap<>();

	public TimedCache( long lifetimeMs, AsyncLoader<K, V> loader) {
		super( loader);
		this.lifetimeMs = lifetimeMs;
	}

	@Override
	protected synchronized boolean isFresh( K key) {
		Long loadedAt = loadTimes.get( key);
		// With a lifetime of 5000 and a load at t=1000, the value is still fresh at t=5999 but not
		// at t=6000; with a lifetime of 0 a value is never fresh.
		return loadedAt != null && System.currentTimeMillis() - loadedAt < lifetimeMs && super.isFresh( key);
	}

	@Override
	protected void loaded( K key, V value) {
		synchronized (this) {
			loadTimes.put( key, System.currentTimeMillis());
		}
		super.loaded( key, value);
	}
}
