/*
 * Called by AsyncCache once per key under load; the cache's waiting requests run only when the
 * callback gets the value.
 */
package jutils;

import jalrotor.models.Callback;

/**
 * Loads the value for a key on behalf of an AsyncCache; the value goes to the callback when it
 * is there.
 */
public interface AsyncLoader<K, V>
{
	void load( K key, Callback<V> callback);
}
