/*
 * Bounded most-recent-first list over an ArrayList. add inserts at index 0 and trims the tail, and
 * the Collection view iterates in the same order.
 */
package jutils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The most recently used items, the latest first, at most a given number of them.
 */
public class RecentList<T> extends AbstractCollection<T>
{
	private final int maxSize;
	private final List<T> items = new ArrayList<>();

	public RecentList( int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Puts a new item first, dropping the oldest beyond the maximum. An item already listed is
	 * moved to the front when moveToFront is set and otherwise left where it is.
	 * @return true when the list changed
	 */
	public boolean add( T item, boolean moveToFront) {
		int index = items.indexOf( item);
		// The case is picked by the current index. Index 0 means the item is already first, so
		// nothing moves; with [B, A], add(A, false) returns false and add(A, true) gives [A, B].
		if ( index == 0 || ( index > 0 && !moveToFront))
			return false;
		if ( index > 0)
			items.remove( index);
		items.add( 0, item);
		// A while loop and not an if, so a maxSize of 0 or below empties the list again right
		// after the insert.
		while ( items.size() > maxSize)
			items.remove( items.size() - 1);
		return true;
	}

	@Override
	public boolean add( T item) {
		return add( item, true);
	}

	/** The item used last; null when the list is empty. */
	public T getLatest() {
		return items.isEmpty() ? null : items.get( 0);
	}

	/** The items, the latest first. */
	public List<T> items() {
		// Returns a copy that callers may change; iterator, by contrast, walks the live list.
		return new ArrayList<>( items);
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}

	@Override
	public int size() {
		return items.size();
	}
}
