package rallero;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map of market data groups keyed by integer id.
 */
public class ContractSetMap extends HashMap<Integer, MarketDataGroup> {
	/**
	 * Removes endUser from the first set that contains it. If that set becomes empty,
	 * its entry is dropped and its key is added to the given list (when not null).
	 */
	public void removeAndCollectEmpty( CutoffFilter endUser, List<Integer> intIdKeysWithEmptySets) {
		// Stops after the first set that held endUser, so later sets are not searched even if they
		// also contain it.
		for (Iterator<Map.Entry<Integer, MarketDataGroup>> ie = this.entrySet().iterator(); ie.hasNext(); ) {
			Map.Entry<Integer, MarketDataGroup> mdentry = ie.next();
			Set<?> mdSet;
			if (! (mdentry.getValue() instanceof Set<?>)) continue;
			mdSet = (Set<?>) mdentry.getValue();
			if (! mdSet.remove( endUser)) continue;
			if (mdSet.size() == 0) {
				ie.remove();
				// With a null list the emptied entry is still removed; only its key goes
				// unrecorded.
				if (intIdKeysWithEmptySets == null) break;
				intIdKeysWithEmptySets.add( mdentry.getKey());
			}
			break;
		}
	}

}
