/*
 * A static facade that forwards each call to the ArrayUtils method of the same or a close name;
 * only isDevBuild reads a system property instead.
 */
package obtator.jutils;

import jutils.ArrayUtils;

/**
 * The application log, written through ArrayUtils.
 */
public final class AppLogger
{
	private AppLogger() {
	}

	/** A development build is started with -DdevBuild=true; it reads extra settings. */
	public static boolean isDevBuild() {
		// Boolean.getBoolean is true only for the value "true", in any case; an absent or
		// different value gives false.
		return Boolean.getBoolean( "devBuild");
	}

	public static boolean isBlank( String s)               { return ArrayUtils.isBlank( s); }
	public static void log( String message)                { ArrayUtils.log( message); }
	public static void log( Throwable t)                   { ArrayUtils.logException( t); }
	public static void info( String message)               { ArrayUtils.info( message); }
	public static void debug( String message)              { ArrayUtils.debug( message); }
	public static void warn( String message)               { ArrayUtils.warn( message); }
	public static void error( String message)              { ArrayUtils.error( message); }
	/**
	 * severe goes through ArrayUtils.error, so it logs exactly like error(String).
	 */
	public static void severe( String message)             { ArrayUtils.error( message); }
	public static void error( Throwable t)                 { ArrayUtils.error( t); }
	public static void error( String message, Throwable t) { ArrayUtils.error( message, t); }
	/**
	 * logError and error(Throwable) call different ArrayUtils methods, so they are not
	 * interchangeable.
	 */
	public static void logError( Throwable t)              { ArrayUtils.logError( t); }
	public static void reportError( String message)        { ArrayUtils.reportError( message); }
}
