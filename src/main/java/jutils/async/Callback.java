/*
 * Receives the value or the error of an asynchronous operation.
 */
package jutils.async;

public interface Callback<V> {
	void onValue( V value);
	void onError( Throwable error);
}
