package jutils;

/**
 * Keeps listeners registered under several keys.
 */
public interface ListenerRegistry<L>
{
	/** Removes the listener from every key it is registered under. */
	void removeFromAll( L listener);
}
