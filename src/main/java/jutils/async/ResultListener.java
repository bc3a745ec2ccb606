package jutils.async;

/**
 * General interface for listeners of asynchronous results
 * 
 * @param <T> Restriction to the used AsyncEvent
 */
public interface ResultListener<T extends AsyncEvent>
{
	/**
	 * Parameterized handler for the actual asynchronous results.
	 * @param result asynchronous result, see AsyncEvent for details
	 */
	void onResult( T result);
	
	/**
	 * Error or exception handler
	 * @param error asynchronous result, see AsyncEvent for details
	 */
	void onError( T error);
}
