/*
 * Thread whose two constructors install the same uncaught-exception handler, which hands the
 * thread name and the failure to ArrayUtils.logError.
 */
package jutils;

/**
 * A named thread; failures that escape run are logged.
 */
public class Task extends Thread
{
	public Task( String name) {
		super( name);
		setUncaughtExceptionHandler( ( t, e) -> ArrayUtils.logError( "uncaught in thread " + t.getName(), e));
	}

	public Task( Runnable target, String name) {
		super( target, name);
		setUncaughtExceptionHandler( ( t, e) -> ArrayUtils.logError( "uncaught in thread " + t.getName(), e));
	}
}
