/*
 * Holds two values fixed at construction. get maps indexes 0 and 1 to them, and equals and
 * hashCode both use the two values, so equal pairs hash alike.
 */
package jutils.pattern;

import java.util.Objects;

/**
 * Two values of one type, read by position (0 or 1); equal when both values are equal, so a
 * pair can be a map key.
 */
public class Pair<T>
{
	private final T first;
	private final T second;

	public Pair( T first, T second) {
		this.first = first;
		this.second = second;
	}

	public T getFirst() {
		return first;
	}

	public T getSecond() {
		return second;
	}

	/** The value at the index: 0 the first, 1 the second. */
	public T get( int index) {
		if ( index == 0)
			return first;
		if ( index == 1)
			return second;
		// Any other index, such as 2 or -1, throws.
		throw new IndexOutOfBoundsException( index);
	}

	@Override
	public boolean equals( Object o) {
		// A null value equals only null; the type argument is not compared, since it is erased at
		// run time.
		return o instanceof Pair<?> p && Objects.equals( first, p.first) && Objects.equals( second, p.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash( first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
