/*
 * Normalizes a code with ArrayUtils.normalizeString, then upper-cases it in the default locale.
 */
package jutils;

/**
 * Security identifier codes (ISIN...).
 */
public class CodeUtils
{
	/** The code trimmed and upper-cased; null when blank. */
	public static String normalize( String code) {
		String s = ArrayUtils.normalizeString( code);
		return s == null ? null : s.toUpperCase();
	}
}
