/*
 * Forwards first to CollectionUtils.first, so both classes give the same answer for any iterable.
 */
package jutils;

/**
 * Helpers on iterables, as CollectionUtils.
 */
public final class IterableUtils
{
	private IterableUtils() {
	}

	/** The first element; null when there is none. */
	public static <E> E first( Iterable<E> values) {
		return CollectionUtils.first( values);
	}
}
