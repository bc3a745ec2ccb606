/*
 * Subclasses supply isTaken. generate then tries the trimmed base name, with the suffix when one
 * is set, followed by numbered variants until isTaken answers false.
 */
package jutils;

/**
 * Makes a name that is not taken yet, from a base name and an optional suffix, within a length
 * limit: the name itself when free, else the name with " 2", " 3" ... added.
 */
public abstract class NameValidator
{
	private final String base;
	private final int maxLength;
	private String suffix;

	protected NameValidator( String base, int maxLength) {
		this.base = base == null ? "" : base.trim();
		this.maxLength = maxLength;
	}

	/** True when a name is in use already. */
	public abstract boolean isTaken( String name);

	/** A word added after the base name, such as "mod". */
	public void setSuffix( String suffix) {
		this.suffix = suffix;
	}

	public String generate() {
		String name = ArrayUtils.isBlank( suffix) ? base : base + " " + suffix;
		String candidate = fit( name, "");
		// Tries n = 2, 3, ... with no upper bound, so the loop ends only when isTaken turns false;
		// if "Scan" is taken, "Scan 2" is tried next.
		for ( int n = 2; isTaken( candidate); n++)
			candidate = fit( name, " " + n);
		return candidate;
	}

	/** The name cut so that it and the ending fit the length limit. */
	private String fit( String name, String ending) {
		// Cuts the name, never the ending: with maxLength 8, fit("Scanner mod", " 2") leaves room
		// 6 and gives "Scanne 2"; trim removes a space left at the cut.
		int room = Math.max( 0, maxLength - ending.length());
		return ( name.length() > room ? name.substring( 0, room).trim() : name) + ending;
	}
}
