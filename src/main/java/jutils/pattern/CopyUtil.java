/*
 * Copies a Copyable through its own copy method, and passes null through unchanged.
 */
package jutils.pattern;

/**
 * Copies Copyable objects.
 */
public final class CopyUtil
{
	private CopyUtil() {
	}

	/** A copy of the source, or null for a null source. */
	public static <T> T copy( Copyable<T> source) {
		return source == null ? null : source.copy();
	}
}
