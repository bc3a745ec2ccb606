package rallero;

import java.util.Comparator;

/**
 * Comparator that compares two HmdsRequestType-s for use in
 * Collections.sort(), moving cancel requests to front.
 */
final class RequestTypeComparator implements Comparator<HmdsRequestType> {
	@Override
	public int compare(HmdsRequestType r1, HmdsRequestType r2) {
		// Same cancel status falls back to natural order; otherwise cancel requests sort first.
		if (r1.isCancelRequest() == r2.isCancelRequest()) {
			return r1.compareTo(r2);
		}
		if (r1.isCancelRequest()) {
			return -1;
		}
		return 1;
	}
}
