/*
 * Compares by label with compareToIgnoreCase, so "abc" and "ABC" compare equal. Labels must not be
 * null.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.util.Comparator;

/**
 * Orders filter matches by label, ignoring case.
 */
class ItemComparator implements Comparator<SelectorItem> {

	@Override
	public int compare(SelectorItem a, SelectorItem b) {
		return a.getLabel().compareToIgnoreCase(b.getLabel());
	}
}
