/*
 * Static helper that flattens a map of collections into one new list, in the map's iteration
 * order; an empty map gives an empty list.
 */
package jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Helpers for maps.
 */
public final class MapUtil
{
	private MapUtil() {
	}

	/** The values of every list in the map, one list after the other; nulls are skipped. */
	public static <K, V> List<V> allValues( Map<K, ? extends Collection<V>> map) {
		List<V> all = new ArrayList<>();
		for (Collection<V> values : map.values()) {
			if (values != null) {
				all.addAll( values);
			}
		}
		return all;
	}
}
