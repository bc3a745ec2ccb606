/*
 * Ordered set of callbacks that are all fired with one value. It is backed by a
 * CopyOnWriteArrayList, so fire walks a snapshot: listeners added or removed during a fire affect
 * only later fires.
 */
package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks that are all handed the same value when it is fired. Safe to change while firing.
 */
public class ListenerList<T>
{
	private final List<Callback<? super T>> listeners = new CopyOnWriteArrayList<>();

	public void add( Callback<? super T> listener) {
		// Nulls and listeners already present (by equals) are ignored, so each listener is called
		// once per fire.
		if ( listener != null && !listeners.contains( listener))
			listeners.add( listener);
	}

	public void addListener( Callback<? super T> listener) {
		add( listener);
	}

	public void remove( Callback<? super T> listener) {
		listeners.remove( listener);
	}

	public boolean isEmpty() {
		return listeners.isEmpty();
	}

	/** Hands the value to every listener, in the order they were added. */
	public void fire( T value) {
		for ( Callback<? super T> listener : listeners)
			listener.onComplete( value);
	}
}
