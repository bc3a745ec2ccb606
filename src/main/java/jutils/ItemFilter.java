package jutils;

/**
 * Decides whether an item passes a filter
 */
public interface ItemFilter<E>
{
	/**
	 * True means the item passes the filter.
	 */
	boolean test( E item);
}
