/*
 * Walks the backing map's own entries and wraps each one in an AdaptedEntry, so callers see
 * converted keys; remove deletes from the backing map.
 */
package jutils.collection;

import java.util.Iterator;
import java.util.Map;

class AdaptedEntryIterator implements Iterator {
	final AdaptedEntrySet entrySet;
	Iterator iterator;

	AdaptedEntryIterator( final AdaptedEntrySet entrySet) {
		this.entrySet = entrySet;
		this.iterator = AdaptedKeyMap.mapOf( entrySet.map).entrySet().iterator();
	}
	
	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public Map.Entry next() {
		Map.Entry entry = (Map.Entry) iterator.next();
		AdaptedEntry adaptedEntry = new AdaptedEntry( this, entry);
		return adaptedEntry;
	}

	@Override
	public void remove() {
		iterator.remove();
	}
	
}
