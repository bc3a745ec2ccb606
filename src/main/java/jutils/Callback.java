/*
 * Has a single method, so a lambda can serve as the receiver of a result.
 */
package jutils;

/**
 * Receives the result of something that completes later, such as the application's start.
 */
public interface Callback<T>
{
	void onComplete( T result);
}
