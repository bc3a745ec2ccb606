/*
 * Comparator over keys: it looks each key up in the map and compares the two values with the given
 * order.
 */
package jutils;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the keys of a map by the values they map to.
 */
public class MapValueComparator<K, V> implements Comparator<K>
{
	private final Map<K, V> map;
	private final Comparator<? super V> order;

	public MapValueComparator( Map<K, V> map, Comparator<? super V> order) {
		this.map = map;
		this.order = order;
	}

	@Override
	public int compare( K a, K b) {
		// A key absent from the map compares as a null value, so the order must accept null.
		return order.compare( map.get( a), map.get( b));
	}
}
