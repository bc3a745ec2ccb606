/*
 * A Task thread whose name falls back to a numbered ClientThread-N when none is given, plus a
 * sleep that keeps track of interruption.
 */
package obtator.jutils;

import java.util.concurrent.atomic.AtomicInteger;

import jutils.Task;

/**
 * A named thread of the client, and the names client threads get.
 */
public class ThreadNames extends Task
{
	/**
	 * Shared by all unnamed threads, so the first one gets ClientThread-1, the next
	 * ClientThread-2.
	 */
	private static final AtomicInteger UNNAMED = new AtomicInteger();

	/** The name given, or a numbered one when none is given. */
	public static String threadName( String name) {
		// Both null and empty names take a number; incrementAndGet keeps the numbers unique across
		// threads.
		return name == null || name.isEmpty() ? "ClientThread-" + UNNAMED.incrementAndGet() : name;
	}

	public ThreadNames( String name) {
		super( threadName( name));
	}

	public ThreadNames( Runnable target, String name) {
		super( target, threadName( name));
	}

	/**
	 * Sleeps for the given milliseconds. False when the thread was interrupted, which then
	 * stays flagged so the caller's loop can end.
	 */
	public boolean sleepSafely( long millis) {
		try {
			Thread.sleep( millis);
			return true;
		} catch ( InterruptedException e) {
			// Sets the interrupt flag again, because catching InterruptedException cleared it.
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
