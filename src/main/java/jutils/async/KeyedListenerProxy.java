/*
 * Forwards results and errors for one fixed key to its registry, which removes all listeners under
 * that key and notifies each of them.
 */
package jutils.async;

/**
 * A Listener proxy for a particular key.
 */
class KeyedListenerProxy implements ResultListener {
	final Object key;
	final AsyncListenerRegistry registry;
	
	KeyedListenerProxy( final AsyncListenerRegistry registry, final Object key) {
		this.registry = registry;
		this.key = key;
	}
	
	@Override
	public void onResult( final AsyncEvent result) {
		registry.dispatchResult( key, result);
	}

	@Override
	public void onError( final AsyncEvent error) {
		registry.dispatchError( key, error);
	}
}
