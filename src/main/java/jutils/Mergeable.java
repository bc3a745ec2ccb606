package jutils;

/**
 * An element that can fold its data into an equal element already held.
 */
public interface Mergeable<T>
{
	/** Merges this element into the other; false when they cannot be merged. */
	boolean merge( Mergeable<T> other);
}
