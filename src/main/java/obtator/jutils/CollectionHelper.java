/*
 * isNullOrEmpty hands the collection to CollectionUtils.isEmpty and returns its answer unchanged.
 */
package obtator.jutils;

import java.util.Collection;

import jutils.CollectionUtils;

/**
 * Checks on collections (as jutils.CollectionUtils).
 */
public final class CollectionHelper
{
	private CollectionHelper() {
	}

	public static boolean isNullOrEmpty( Collection<?> values) {
		return CollectionUtils.isEmpty( values);
	}
}
