/*
 * Static forwarders that give each ArrayUtils log call a short name. log and logMessage both go to
 * ArrayUtils.log, and the two err overloads take either a throwable or a text.
 */
package jutils;

/**
 * Short names for the log calls of ArrayUtils.
 */
public final class Log
{
	private Log() {
	}

	public static void log( String message)                       { ArrayUtils.log( message); }
	public static void logMessage( String message)                { ArrayUtils.log( message); }
	public static void info( String message)                      { ArrayUtils.info( message); }
	/**
	 * Formats with String.format before forwarding, so a bad format string throws here and not in
	 * ArrayUtils; infof("%d rows", 3) logs "3 rows".
	 */
	public static void infof( String format, Object... args)      { ArrayUtils.info( String.format( format, args)); }
	public static void debug( String message)                     { ArrayUtils.debug( message); }
	public static void detail( String message)                    { ArrayUtils.logDetail( message); }
	public static void warn( String message)                      { ArrayUtils.warn( message); }
	public static void error( String message)                     { ArrayUtils.error( message); }
	public static void err( Throwable t)                          { ArrayUtils.err( t); }
	public static void err( String message)                       { ArrayUtils.err( message); }
	public static void logException( String message, Throwable t) { ArrayUtils.logException( message, t); }
}
