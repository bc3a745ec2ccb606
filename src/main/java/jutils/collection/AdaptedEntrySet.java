/*
 * Entry-set view of an AdaptedKeyMap that reads its size and entries live from the backing map.
 */
package jutils.collection;

import java.util.AbstractSet;
import java.util.Iterator;

class AdaptedEntrySet extends AbstractSet {
	final AdaptedKeyMap map;
	
	AdaptedEntrySet( final AdaptedKeyMap map) {
		super();
		this.map = map;
	}

	@Override
	public int size() {
		return AdaptedKeyMap.mapOf( map).size();
	}

	@Override
	public Iterator iterator() {
		return new AdaptedEntryIterator( this);
	}

}
