/*
 * Fixed list of a section's columns for one period and scope, read by index.
 */
package feature.company.fundamentals.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a financial statement for one period and scope; a column may be missing (null).
 */
public class RowSet {

	private final List<Entry> entries;

	public RowSet(List<Entry> entries) {
		// Copied, so changes to the caller's list after construction do not reach this set; null
		// entries are kept as they are.
		this.entries = new ArrayList<>(entries);
	}

	public int size() {
		return entries.size();
	}

	public Entry get(int index) {
		return entries.get(index);
	}
}
