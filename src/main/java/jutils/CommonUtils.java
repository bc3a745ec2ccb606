/*
 * Mostly forwards to ArrayUtils; only safeRun and isSameGroup hold their own logic.
 */
package jutils;

/**
 * Common helpers; the same as those of ArrayUtils, plus safeRun and approxEqual.
 */
public final class CommonUtils
{
	private CommonUtils() {
	}

	/** Runs the task when there is one; a failure is logged, not thrown. */
	public static void safeRun( Runnable task) {
		if ( task == null)
			return;
		try {
			task.run();
		} catch ( RuntimeException e) {
			ArrayUtils.logError( "task failed", e);
		}
	}

	public static boolean approxEqual( double a, double b, double epsilon) { return ArrayUtils.nearlyEquals( a, b, epsilon); }
	public static boolean areEqual( Object a, Object b)     { return ArrayUtils.areEqual( a, b); }
	public static boolean equalsSafe( Object a, Object b)   { return ArrayUtils.equalsSafe( a, b); }
	public static boolean stringsEqual( String a, String b) { return ArrayUtils.stringsEqual( a, b); }
	public static boolean isEmpty( String s)                { return ArrayUtils.isEmpty( s); }
	public static boolean isNotEmpty( String s)             { return ArrayUtils.isNotEmpty( s); }
	@SafeVarargs
	public static <T> T firstNonNull( T... values)          { return ArrayUtils.firstNonNull( values); }
	public static int hashOf( Object[] values)              { return ArrayUtils.hash( values); }
	public static StringBuffer appendField( StringBuffer sb, String name, Object value) { return ArrayUtils.appendField( sb, name, value); }
	public static void invokeLater( Runnable r)             { ArrayUtils.invokeLater( r); }
	public static void logError( String message)            { ArrayUtils.logError( message); }
	public static void logError( Throwable t)               { ArrayUtils.logError( t); }
	public static void showError( Object parent, String message)   { ArrayUtils.showError( parent, message); }
	public static void showMessage( Object parent, String message) { ArrayUtils.showMessage( parent, message); }

	/** Whether a's account lies in b: the same account, one of b's listed accounts, or any account when b is all of them. */
	public static boolean isSameGroup( jalrotor.def.AccountSpec a, jalrotor.def.AccountSpec b) {
		// Any missing spec or account gives false, even when b covers all accounts.
		if (a == null || b == null || a.getAccount() == null || b.getAccount() == null)
			return false;
		// Checked before the list, so a b that covers all accounts needs no list.
		if (b.isAllAccounts())
			return true;
		// b's account is a comma-separated list, and each entry is trimmed and compared exactly
		// with a's. For example, with a as B and b as "A, B", the split gives A and " B", which
		// trims to B and matches. a's account is not trimmed, and the match is case-sensitive.
		for (String code : b.getAccount().split( ","))
			if (code.trim().equals( a.getAccount()))
				return true;
		return false;
	}
}
