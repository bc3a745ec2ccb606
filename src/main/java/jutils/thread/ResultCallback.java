/*
 * Two abstract hooks; a subclass implements both, one for a result and one for a failure.
 */
package jutils.thread;

/**
 * Receives the result of a background job, or the news that it failed.
 */
public abstract class ResultCallback<T>
{
	public abstract void onResult( T result);

	public abstract void onFailure();
}
