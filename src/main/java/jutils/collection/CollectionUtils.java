package jutils.collection;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Utilities methods for collections.
 */
public class CollectionUtils {
	
	/**
	 * Adds all items from the iterable shape to the destination collection.
	 * @return The destination collection.
	 * @throws UnsupportedOperationException Exception is thrown when destination is immutable.
	 * @throws NullPointerException Exception is thrown when the destination is null.
	 */
	public static <T> Collection<T> addAllFrom(
			final Collection<T> destination,
			final Iterable<T> source) {
		// A null source adds nothing. With an empty source the destination is never touched, so a
		// null destination is returned rather than thrown on.
		return addAllFromIterator(
				destination,
				nullToEmpty(source).iterator());
	}
	
	/**
	 * Adds all items from the iterator to the destination collection.
	 * @return The destination collection.
	 * @throws UnsupportedOperationException Exception is thrown when destination is immutable.
	 * @throws NullPointerException Exception is thrown when the destination is null.
	 */
	public static <T> Collection<T> addAllFromIterator(
			final Collection<T> destination,
			final Iterator<T> source) {
		// Consumes the iterator; if an add throws, the items added before it stay.
		while (source.hasNext()) {
			destination.add(source.next());
		}
		return destination;
	}
	
	/**
	 * Returns an iterable view of the input arguments.
	 */
	@SafeVarargs
	public static <T> Iterable<T> asIterable(final T... values) {
		return asList(values);
	}
	
	/**
	 * Returns safe iterable view on the provided iterable.
	 * @return Provided iterable or empty iterable if provided iterable is null.
	 */
	public static <T, TIterable extends Iterable<T>> Iterable<T> nullToEmpty(final TIterable source) {
		return source != null
				? source
				: Collections.<T>emptyList();
	}
	
	/**
	 * Returns an iterator through all provided values.
	 */
	@SafeVarargs
	public static <T> Iterator<T> iteratorOf(final T... values) {
		return asIterable(values).iterator();
	}
	
	/**
	 * Returns a fixed-size list from all provided values.
	 * @param values Values to convert to a fixed-size list.
	 * @return Fixed-size list from provided values.
	 */
	@SafeVarargs
	public static <T> List<T> asList(final T... values) {
		// A null array gives an immutable empty list, while asList((T) null) gives a one-element
		// list holding null.
		if ( values == null ) {
			return Collections.<T>emptyList();
		}
		
		// A fixed-size view over the array: set writes through to it, while add and remove throw.
		return Arrays.asList(values);
	}
	
	@SafeVarargs
	public static <T> Set<T> toSet(final T... values) {
		// Null gives the immutable empty set; any array gives a new mutable HashSet with
		// duplicates collapsed.
		if ( values == null ) {
			return Collections.<T>emptySet();
		}
		
		return new HashSet<>(asList(values));
	}

	/**
	 * Returns size of the provided Collection.
	 * @param values Collection input.
	 * @return Size of provided Collection or 0 if input was null.
	 */
	public static int sizeOf(final Collection<?> values) {
		if ( values == null ) {
			return 0;
		}
		
		return values.size();
	}

	/**
	 * Returns length of the give array.
	 * @param array Array input.
	 * @return The length of the provided array or 0 if input array was null.
	 */
	public static int lengthOfArray(final Object array) {
		if ( array == null ) {
			return 0;
		}
		
		// Throws IllegalArgumentException when the argument is not an array.
		return Array.getLength(array);
	}
	
	/**
	 * Returns length of the given variable argument.
	 * @param array Array input.
	 * @return The length of the provided array or 0 if input array was null.
	 */
	@SafeVarargs
	public static <T> int arrayLength(final T... array) {
		// As with asList, a call with a single null element counts 1, not 0.
		if ( array == null ) {
			return 0;
		}
		
		return array.length;
	}
	
	/**
	 * Private constructor that prevents utility classes from creating instances.
	 */
	private CollectionUtils() {
	}
}
