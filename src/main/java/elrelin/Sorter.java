/*
 * Static comparators used for column sorting.
 */
package elrelin;

/**
 * Null-safe comparisons for sorting contract definitions by column; null sorts first.
 */
public class Sorter
{
	@SuppressWarnings( { "rawtypes", "unchecked" })
	public static int compareValues( Comparable a, Object b) {
		if (a == null || b == null) {
			// Two nulls compare equal and a single null sorts before any value. For example,
			// (null, "x") gives -1 and ("x", null) gives 1.
			return a == b ? 0 : a == null ? -1 : 1;
		}
		return a.compareTo( b);
	}

	/** Case-insensitive text order. */
	public static int compareStrings( String a, String b) {
		if (a == null || b == null) {
			return a == b ? 0 : a == null ? -1 : 1;
		}
		return a.compareToIgnoreCase( b);
	}
}
