/*
 * Keeps named advisor entries keyed by getName in insertion order, so they can be found by name
 * and by position alike.
 */
package jfa;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Named entries in the order they were added, found by name or by position.
 */
public class RandomAccessMap<T extends Name> {
	private final LinkedHashMap<String, T> m_map = new LinkedHashMap<String, T>();

	/**
	 * A null name finds nothing instead of being looked up.
	 */
	public T get( String pName) { return pName == null ? null : m_map.get( pName); }
	/**
	 * Builds a fresh Vector of all values on each call, so indexed access costs linear time; a bad
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public T get( int pIndex) { return getValues().get( pIndex); }
	public boolean containsKey( String pName) { return pName != null && m_map.containsKey( pName); }
	/** Adds the entry, or replaces the one of the same name in its place. */
	public void put( T pEntry) { m_map.put( pEntry.getName(), pEntry); }
	/**
	 * Returns the removed entry, or null when no entry has that name.
	 */
	public T remove( String pName) { return m_map.remove( pName); }
	public int size() { return m_map.size(); }
	public boolean isEmpty() { return m_map.isEmpty(); }
	public void clear() { m_map.clear(); }
	public Vector<T> getValues() { return new Vector<T>( m_map.values()); }

	/**
	 * Shallow copy: the new map has its own order and keys but shares the same entry objects.
	 */
	public RandomAccessMap<T> copy() {
		RandomAccessMap<T> lCopy = new RandomAccessMap<T>();
		lCopy.m_map.putAll( m_map);
		return lCopy;
	}
}
