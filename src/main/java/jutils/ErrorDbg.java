/*
 * Forwards each call unchanged to the ArrayUtils method of the same name.
 */
package jutils;

/**
 * The checks and error log of ArrayUtils, under the name the chart rendering code uses.
 */
public final class ErrorDbg
{
	private ErrorDbg() {
	}

	public static boolean isEmpty( String s)    { return ArrayUtils.isEmpty( s); }
	public static boolean isNotEmpty( String s) { return ArrayUtils.isNotEmpty( s); }
	public static void error( String message)   { ArrayUtils.error( message); }
}
