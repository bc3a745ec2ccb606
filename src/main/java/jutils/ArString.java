/*
 * An ArrayList of strings with comma-list conversion: parse reads a comma-separated text and
 * toValue writes one. The from factories turn null into an empty list, and without and diff return
 * a copy minus the other list's values, leaving this list unchanged.
 */
package jutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A list of strings.
 */
public class ArString extends ArrayList<String>
{
	private static final long serialVersionUID = 1L;

	public ArString() {
	}

	/** A list of the one value. */
	public ArString( String value) {
		// Adds the value as given, null included.
		add( value);
	}

	public ArString( Collection<String> values) {
		super( values);
	}

	/** The comma separated values of the text, trimmed, empty ones left out; empty for null. */
	public static ArString parse( String text) {
		ArString list = new ArString();
		if ( text != null) {
			// Example: " a, ,b " splits into " a", " " and "b ", giving [a, b]; trimming comes
			// before the empty check, so blank parts are dropped too.
			for ( String part : text.split( ",")) {
				String value = part.trim();
				if ( value.length() > 0)
					list.add( value);
			}
		}
		return list;
	}

	/** A list of the values given, in order. */
	public static ArString of( String... values) {
		return from( values);
	}

	public static ArString from( String[] values) {
		return values == null ? new ArString() : new ArString( Arrays.asList( values));
	}

	public static ArString from( Collection<String> values) {
		return values == null ? new ArString() : new ArString( values);
	}

	/** Hands the list to the handler when it holds anything (as a list of errors to show). */
	public void handle( java.util.function.Consumer<ArString> handler) {
		if ( !isEmpty())
			handler.accept( this);
	}

	public String itemAt( int index) {
		return get( index);
	}

	/** The values joined with commas, as parse reads them. */
	public String toValue() {
		return String.join( ",", this);
	}

	public ArString copy() {
		return new ArString( this);
	}

	public String[] toStringArray() {
		return toArray( new String[size()]);
	}

	/** The values of this list that the other list lacks. */
	public ArString without( ArString other) {
		ArString result = copy();
		// removeAll takes out every copy of a shared value; a null other gives a plain copy.
		if ( other != null)
			result.removeAll( other);
		return result;
	}

	/** The values of this list that the other list lacks. */
	public ArString diff( ArString other) {
		return without( other);
	}
}
