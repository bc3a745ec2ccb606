/*
 * Forwards each text check and log call unchanged to the ArrayUtils method of the same name, so
 * both names share one implementation.
 */
package jutils;

/**
 * The text checks and log calls of ArrayUtils, under the name the message code uses.
 */
public final class Util
{
	private Util() {
	}

	public static boolean isEmpty( String s)    { return ArrayUtils.isEmpty( s); }
	public static boolean isNotEmpty( String s) { return ArrayUtils.isNotEmpty( s); }
	public static void log( String message)     { ArrayUtils.log( message); }
	public static void error( String message)   { ArrayUtils.error( message); }
}
