/*
 * RequestCache passes request as its AsyncCache loader, so answers reach the cache through the
 * callback.
 */
package jutils;

import jalrotor.models.Callback;

/**
 * Sends a request for a key; the answer goes to the callback.
 */
public interface Requester<K, R>
{
	void request( K key, Callback<R> callback);
}
