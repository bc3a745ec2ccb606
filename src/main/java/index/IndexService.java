/*
 * Holds index members by conid text, and a map from each listener to the index conids it follows.
 * setMembers stores a copy of the list and collects, under the lock, the listeners following that
 * index, then calls them after releasing the lock. getMembers also returns a copy, so callers
 * never share the stored list.
 */
package index;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The members of indexes (by the index's conid, as text), as far as they have been given, and
 * the listeners waiting for the members of some indexes. Setting an index's members tells each
 * listener of that index.
 */
public class IndexService
{
	private final Map<String, List<PriceBucketState>> members = new HashMap<>();
	private final Map<IndexListener, List<String>> listeners = new LinkedHashMap<>();

	public synchronized void addListener( List<String> indexConids, IndexListener listener) {
		// Replaces any earlier list for the same listener rather than adding to it.
		listeners.put( listener, new ArrayList<>( indexConids));
	}

	public synchronized void removeListener( IndexListener listener) {
		listeners.remove( listener);
	}

	/** The members of the index; empty while none were given. */
	public synchronized List<PriceBucketState> getMembers( String indexConid) {
		List<PriceBucketState> list = members.get( indexConid);
		return list == null ? Collections.<PriceBucketState>emptyList() : new ArrayList<>( list);
	}

	public void setMembers( String indexConid, List<PriceBucketState> list) {
		List<IndexListener> told = new ArrayList<>();
		synchronized ( this) {
			members.put( indexConid, new ArrayList<>( list));
			for ( Map.Entry<IndexListener, List<String>> e : listeners.entrySet()) {
				// Listeners are called in the order they were first added, and they are told even
				// when the new members equal the old ones.
				if ( e.getValue().contains( indexConid)) {
					told.add( e.getKey());
				}
			}
		}
		for ( IndexListener l : told) {
			l.onMembersChanged( indexConid);
		}
	}
}
