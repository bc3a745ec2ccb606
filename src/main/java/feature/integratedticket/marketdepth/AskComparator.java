/*
 * Sorts asks by lowest price first, with ties broken by ascending level. For example, 10.02 level
 * 1, 10.01 level 3 and 10.01 level 2 sort as 10.01/2, 10.01/3, 10.02/1.
 */
package feature.integratedticket.marketdepth;

import java.util.Comparator;

/** Asks first by the lowest price, then by level. */
class AskComparator implements Comparator<DepthRow> {
	@Override
	public int compare( DepthRow a, DepthRow b) {
		int c = Double.compare( a.getPrice(), b.getPrice());
		return c != 0 ? c : Integer.compare( a.getLevel(), b.getLevel());
	}
}
