/*
 * Swapping the price arguments sorts bids highest first, while ties still go by ascending level,
 * for example 10.02/1, 10.01/2, 10.01/3.
 */
package feature.integratedticket.marketdepth;

import java.util.Comparator;

/** Bids first by the highest price, then by level. */
class BidComparator implements Comparator<DepthRow> {
	@Override
	public int compare( DepthRow a, DepthRow b) {
		int c = Double.compare( b.getPrice(), a.getPrice());
		return c != 0 ? c : Integer.compare( a.getLevel(), b.getLevel());
	}
}
