/*
 * Plain mutable int; increment is a bare ++ with no locking.
 */
package jutils;

/**
 * An int that counts up from its start value.
 */
public class IntCounter
{
	private int value;

	public IntCounter( int start) {
		value = start;
	}

	public int get() {
		return value;
	}

	public void increment() {
		value++;
	}
}
