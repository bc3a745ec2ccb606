/*
 * Gathers the conids of chosen rows in a set, so rows of the same contract collapse into one, and
 * contains answers for a filter.
 */
package talrenex;

import java.util.HashSet;
import java.util.Set;

/** The contracts (conids) of the trade log rows a user selected, for a filter on them. */
public class RowSelection {
	private final Set<Integer> conids = new HashSet<>();

	public void add( Row1LegX row) {
		// Reads the conid from the row's own entry only; its child fills are not looked at.
		conids.add( row.getEntry().getDetails().getDetails().getConid());
	}

	public boolean contains( int conid) {
		return conids.contains( conid);
	}

	public boolean isEmpty() {
		return conids.isEmpty();
	}
}
