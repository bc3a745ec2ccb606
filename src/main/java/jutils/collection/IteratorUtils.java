package jutils.collection;

import java.util.Iterator;

/**
 * Utilities methods for iterators.
 */
public final class IteratorUtils {
	
	/**
	 * Returns the last element from an Iterator. The last element is the
	 * element with the highest index (when counting elements beginning
	 * with an index value of 0).
	 */
	public static <T> T lastElement(final Iterator<T> collectionIterator) {
		// Consumes the iterator. Null or empty input returns null, which cannot be told apart from
		// a null last element.
		T lastElement = null;
		if ( collectionIterator != null ) {
			while ( collectionIterator.hasNext() ) {
				lastElement = collectionIterator.next();
			}
		}
		return lastElement;
	}
	
	/**
	 * Returns an iterator without the remove-method functionality.
	 * 
	 * @param original
	 *            The original iterator.
	 * @return The read-only iterator.
	 */
	public static <E> Iterator<E> readOnly(final Iterator<E> original) {
		return new ReadOnlyIterator<E>(original);
	}
	
	/**
	 * Throws even when reached by reflection.
	 */
	private IteratorUtils() { throw new AssertionError(); }
}
