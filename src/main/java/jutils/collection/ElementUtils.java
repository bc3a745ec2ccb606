/*
 * Returns the first element of a collection, treating a null collection like an empty one.
 */
package jutils.collection;

import java.util.Collection;

/**
 * Picks elements out of collections.
 */
public final class ElementUtils
{
	private ElementUtils() {
	}

	/** The first element in the collection's iteration order, or null when it is empty. */
	public static <T> T getFirst( Collection<T> elements) {
		return elements == null || elements.isEmpty() ? null : elements.iterator().next();
	}
}
