/*
 * Shows a backing-map entry with its adapted key turned back into the caller's key type by the
 * owning map's toKey, while values pass straight through.
 */
package jutils.collection;

import java.util.Map;

class AdaptedEntry implements Map.Entry {

	final AdaptedEntryIterator iterator;
	final Map.Entry entry;
	
	AdaptedEntry( final AdaptedEntryIterator iterator, final Map.Entry entry) {
		this.iterator = iterator;
		this.entry = entry;
	}

	@Override
	public Object getKey() {
		return iterator.entrySet.map.toKey( entry.getKey() );
	}

	@Override
	public Object getValue() {
		return entry.getValue();
	}

	@Override
	public Object setValue( final Object value) {
		return entry.setValue(value);
	}

}
