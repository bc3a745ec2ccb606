/*
 * Appends a collection to a list and skips a null source; a null target still throws when there is
 * something to add.
 */
package jutils.collection;

import java.util.Collection;
import java.util.List;

/**
 * Helpers for lists.
 */
public final class ListUtils
{
	private ListUtils() {
	}

	/** Appends the elements to the list; a null source adds nothing. */
	public static <T> void addAll( List<T> target, Collection<? extends T> source) {
		if (source != null) {
			target.addAll( source);
		}
	}
}
