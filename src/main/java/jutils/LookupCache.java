/*
 * Map wrapper whose lookup and put both synchronize on the cache object. Nothing is ever removed,
 * so the cache grows with every distinct key.
 */
package jutils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept by key for later lookups; a key nothing was stored under looks up null.
 */
public class LookupCache<K, V>
{
	private final Map<K, V> values = new HashMap<K, V>();

	public synchronized V lookup( K key) {
		return values.get( key);
	}

	public synchronized void put( K key, V value) {
		values.put( key, value);
	}
}
