/*
 * Static text helpers; the protected constructor lets the class be subclassed while code outside
 * the package cannot create it directly.
 */
package jutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Building and splitting texts.
 */
public class StringUtil
{
	protected StringUtil() {
	}

	/** The parts one after the other; a null part is written "null". */
	public static String concat( Object[] parts) {
		StringBuilder sb = new StringBuilder();
		// A null array throws NullPointerException, while StringBuilder.append writes a null
		// element as "null".
		for ( Object part : parts)
			sb.append( part);
		return sb.toString();
	}

	/** Appends the parts that are not null to the builder and returns it. */
	public static StringBuilder append( StringBuilder sb, String... parts) {
		for ( String part : parts)
			if ( part != null)
				sb.append( part);
		return sb;
	}

	/** The text with a leading minus sign; "" stays "". */
	public static String negate( String text) {
		// Null comes back as null, and empty text comes back unchanged.
		return text == null || text.isEmpty() ? text : "-" + text;
	}

	/** The parts between the separators, trimmed; empty for null. */
	public static List<String> split( String text, String separator) {
		List<String> list = new ArrayList<>();
		if ( text != null)
			for ( String part : ArrayUtils.split( text, separator))
				list.add( part.trim());
		return list;
	}
}
