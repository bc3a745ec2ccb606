/*
 * A LinkedHashSet under another name: no duplicates, iteration in insertion order.
 */
package jutils;

import java.util.LinkedHashSet;

/**
 * A set that keeps its elements in the order they were added.
 */
public class ArraySet<E> extends LinkedHashSet<E>
{
	private static final long serialVersionUID = 1L;
}
