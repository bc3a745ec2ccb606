package jutils.async;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A registry for keyed AsyncListeners
 *
 * @param <T> AsyncEvent
 */
public class AsyncListenerRegistry<T extends AsyncEvent>
{
	/**
	 * Listeners per key, in registration order. A key's list exists only until its first dispatch.
	 */
	private final Map<Object, List<ResultListener<T>>> listeners = new HashMap<>();
	private final Object lock = new Object();

	/**
	 * Add a keyed ResultListener and may execute an Action for the first registered
	 * listener.
	 * @param key key object of the listener
	 * @param firstAction Action to perform if this is the first listener for the key
	 * @param listener Listener to register
	 */
	public void addListener( final Object key, final Action2 firstAction, final ResultListener<T> listener) {
		boolean firstForKey = false;
		
		synchronized ( lock) {
			List<ResultListener<T>> keyListeners = listeners.get( key);
			if ( keyListeners == null) {
				keyListeners = new ArrayList<>();
				listeners.put( key, keyListeners);
				firstForKey = true;
			} else if ( keyListeners.contains( listener) ) {
				return; // don't register twice
			}
			
			keyListeners.add( listener);
		}
		
		// Runs outside the lock and after registration, so the action may dispatch at once and
		// still reach this listener.
		if ( firstForKey) {
			firstAction.execute();
		}
	}
	
	/**
	 * Returns a listener that forwards results and errors to whatever is registered under key at
	 * that moment.
	 */
	public ResultListener<T> listenerFor( final Object key) {
		return new KeyedListenerProxy( this, key);
	}
	
	private Collection<ResultListener<T>> removeListeners( final Object key) {
		synchronized ( lock) {
			// Removing the whole list makes each registration fire once; the next addListener for
			// the key runs firstAction again.
			return listeners.remove( key);
		}
	}

	/**
	 * Dispatch a result for the key
	 * @param key lookup key for the Listeners to dispatch this result to
	 * @param result AsyncEvent containing the result
	 */
	public void dispatchResult( final Object key, final T result) {
		final Collection<ResultListener<T>> registeredListeners = removeListeners( key);
		if ( registeredListeners == null) {
			return;
		}
		
		// Called outside the lock, so a listener may register again for the same key.
		for ( final ResultListener<T> listener : registeredListeners) {
			listener.onResult( result);
		}
	}
	
	/**
	 * Dispatch an error rsult for the key
	 * @param key lookup key for the Listeners to dispatch this result to
	 * @param result AsyncEvent containing the error result
	 */
	public void dispatchError( final Object key, final T result) {
		final Collection<ResultListener<T>> registeredListeners = removeListeners( key);
		if ( registeredListeners == null) {
			return;
		}
		
		for ( final ResultListener<T> listener : registeredListeners) {
			listener.onError( result);
		}
	}
	
	/**
	 * Clears all listeneres from the registry.
	 */
	public void clear() {
		synchronized ( lock) {
			listeners.clear();
		}
	}
}
