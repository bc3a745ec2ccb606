package jutils.async;

/**
 * Simple interface for an executable action without arguments and return value
 */
public interface Action2 {
	/**
	 * Used by AsyncListenerRegistry as the first-listener action for a key.
	 */
	void execute();
}
