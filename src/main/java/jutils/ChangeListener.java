/*
 * onComplete forwards to onChange, so a listener can be handed to anything that completes a
 * Callback.
 */
package jutils;

/**
 * Told when an object changes, with the changed object. It can sit in a ListenerList.
 */
public interface ChangeListener<T> extends Callback<T>
{
	void onChange( T source);

	@Override
	default void onComplete( T source) {
		onChange( source);
	}
}
