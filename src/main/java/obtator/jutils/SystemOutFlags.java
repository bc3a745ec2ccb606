/*
 * Captures System.out and System.err when the class loads and restores them on request.
 */
package obtator.jutils;

import java.io.PrintStream;

/**
 * The standard output and error streams the program started with, so they can be put back
 * after something redirected them.
 */
public final class SystemOutFlags
{
	/**
	 * Captured at class initialization, so a redirect made before this class is first used becomes
	 * the stream that reset restores.
	 */
	private static final PrintStream OUT = System.out;
	private static final PrintStream ERR = System.err;

	private SystemOutFlags() {
	}

	/** Puts back the standard output and error streams of the start. */
	public static void reset() {
		System.setOut( OUT);
		System.setErr( ERR);
	}
}
