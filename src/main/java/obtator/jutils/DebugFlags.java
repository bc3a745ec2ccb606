/*
 * Mutable static boolean fields, all false until some code assigns them, plus static helpers. The
 * helpers build a storage name for a weekday, check whether there is a screen, and pass straight
 * through to ArrayUtils for text tests, equality, number checks and running code later or on the
 * event thread.
 */
package obtator.jutils;

import java.awt.GraphicsEnvironment;

import jutils.ArrayUtils;

/**
 * Switches the code reads in many places, all off unless set, and the text, value and
 * run-later helpers that go with them (the same as in ArrayUtils).
 */
public final class DebugFlags
{
	/** The name of the execution report storage of a weekday (java.util.Calendar.SUNDAY .. SATURDAY): EX_REPORT_1 .. EX_REPORT_7. */
	public static String dayStorageName( int dayOfWeek) {
		// Example: Calendar.MONDAY is 2, giving "EX_REPORT_2"; there is no range check, so 0 gives
		// "EX_REPORT_0".
		return "EX_REPORT_" + dayOfWeek;
	}

	/**
	 * Each field stands alone; the only one a method here reads is enabled, through isEnabled.
	 */
	public static boolean DEBUG;
	public static boolean debug;
	public static boolean debugMode;
	public static boolean ENABLED;
	public static boolean DISABLED;
	public static boolean enabled;
	public static boolean active;
	public static boolean toggled;
	public static boolean toggle;
	public static boolean state;
	public static boolean flag;
	public static boolean flipEnabled;

	private DebugFlags() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Called before a dialog of the start is shown: the start-up splash screen, when there is
	 * one, is closed so it does not cover the dialog.
	 */
	public static void beforeDialog() {
		// When headless there is no splash to query, and SplashScreen.getSplashScreen would throw
		// HeadlessException.
		if ( GraphicsEnvironment.isHeadless())
			return;
		java.awt.SplashScreen splash = java.awt.SplashScreen.getSplashScreen();
		// getSplashScreen is null when the start had no splash image; a splash that is already
		// closed is left alone.
		if ( splash != null && splash.isVisible())
			splash.close();
	}

	/** Windows without owner can be listed only where there is a screen. */
	public static boolean canListOwnerlessWindows() {
		// True exactly when the graphics environment is not headless.
		return !GraphicsEnvironment.isHeadless();
	}

	public static boolean isEmpty( String s)              { return ArrayUtils.isEmpty( s); }
	public static boolean isNotEmpty( String s)           { return ArrayUtils.isNotEmpty( s); }
	public static boolean isBlank( String s)              { return ArrayUtils.isBlank( s); }
	public static boolean isNotBlank( String s)           { return ArrayUtils.isNotBlank( s); }
	/** A name is given when it is not blank. */
	public static boolean isNamed( String name)           { return !ArrayUtils.isBlank( name); }
	public static String nullToEmpty( String s)           { return ArrayUtils.nullToEmpty( s); }
	public static String normalize( Object o)             { return ArrayUtils.normalize( o); }
	/**
	 * Arrays.asList wraps the split array: the list has a fixed size, so add and remove throw,
	 * while set writes through.
	 */
	public static java.util.List<String> split( String s, String sep) { return java.util.Arrays.asList( ArrayUtils.split( s, sep)); }
	public static String format( String pattern, String[] args) { return ArrayUtils.format( pattern, args); }
	public static boolean areEqual( Object a, Object b)   { return ArrayUtils.areEqual( a, b); }
	public static boolean equal( Object a, Object b)      { return ArrayUtils.equal( a, b); }
	public static boolean isEqual( Object a, Object b)    { return ArrayUtils.isEqual( a, b); }
	public static boolean safeEquals( Object a, Object b) { return ArrayUtils.safeEquals( a, b); }
	public static boolean sameText( String a, String b)   { return ArrayUtils.sameText( a, b); }
	public static boolean isValid( double d)              { return ArrayUtils.isValid( d); }
	public static boolean isValidValue( double d)         { return ArrayUtils.isValidValue( d); }
	/**
	 * The int overload calls ArrayUtils.isSetInt and the double one ArrayUtils.isSet; Java picks
	 * by the argument's static type.
	 */
	public static boolean isSet( int i)                   { return ArrayUtils.isSetInt( i); }
	public static boolean isSet( double d)                { return ArrayUtils.isSet( d); }
	/**
	 * The negation of isValidValue, not of isValid.
	 */
	public static boolean isUndefined( double d)          { return !ArrayUtils.isValidValue( d); }
	/**
	 * These three hand the Runnable to the ArrayUtils method of the same name, which decides when
	 * and on which thread it runs.
	 */
	public static void execute( Runnable r)               { ArrayUtils.execute( r); }
	public static void runOnEdt( Runnable r)              { ArrayUtils.runOnEdt( r); }
	public static void invokeLater( Runnable r)           { ArrayUtils.invokeLater( r); }
}
