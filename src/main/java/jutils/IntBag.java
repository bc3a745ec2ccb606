/*
 * Growable int array: add doubles the backing array when it is full, starting from 8 slots, and
 * toArray copies out only the used part.
 */
package jutils;

import java.util.Arrays;

/**
 * Collects ints, in the order added, duplicates kept.
 */
public class IntBag
{
	private int[] values = new int[8];
	private int size;

	public void add( int value) {
		if ( size == values.length)
			values = Arrays.copyOf( values, size * 2);
		values[size++] = value;
	}

	public int size() {
		return size;
	}

	public int[] toArray() {
		return Arrays.copyOf( values, size);
	}
}
