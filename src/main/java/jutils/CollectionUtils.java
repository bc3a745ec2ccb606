/*
 * Static, null-tolerant checks and lookups over collections and iterables, plus filtering in
 * place.
 */
package jutils;

import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers on collections, beside those of jutils.collection.CollectionUtils.
 */
public final class CollectionUtils
{
	private CollectionUtils() {
	}

	/** True for no collection or an empty one. */
	public static boolean isEmpty( Collection<?> values) {
		return values == null || values.isEmpty();
	}

	/** Orders null first: -1 when only a is null, 1 when only b is, else 0. */
	public static int compareNullable( Object a, Object b) {
		// Only ranks null against non-null. Two non-null values give 0, so the caller compares
		// their contents next; for example (null, x) gives -1 and (x, y) gives 0.
		if ( a == null)
			return b == null ? 0 : -1;
		return b == null ? 1 : 0;
	}

	/** Removes the elements the filter does not pass. */
	public static <E> void filter( ItemFilter<? super E> filter, Collection<E> values) {
		// Removes through the iterator, so the collection must support Iterator.remove; an
		// unmodifiable collection throws UnsupportedOperationException.
		for ( Iterator<E> it = values.iterator(); it.hasNext();)
			if ( !filter.test( it.next()))
				it.remove();
	}

	/** The first element; null when there is none. */
	public static <E> E first( Iterable<E> values) {
		return firstOrDefault( values, null);
	}

	public static <E> E firstOrDefault( Iterable<? extends E> values, E byDefault) {
		if ( values != null) {
			Iterator<? extends E> it = values.iterator();
			// A null first element is returned as null and is not replaced by byDefault; only a
			// null or empty iterable gives byDefault.
			if ( it.hasNext())
				return it.next();
		}
		return byDefault;
	}

	/** True when the collections share an element. */
	public static boolean intersects( Collection<?> a, Collection<?> b) {
		for ( Object o : a)
			if ( b.contains( o))
				return true;
		return false;
	}

	/** True when a1 equals b1 and a2 equals b2, nulls included. */
	public static boolean pairsEqual( Object a1, Object b1, Object a2, Object b2) {
		return ArrayUtils.areEqual( a1, b1) && ArrayUtils.areEqual( a2, b2);
	}
}
