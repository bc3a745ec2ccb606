/*
 * Precomputed switch case numbers indexed by enum ordinal. Any constant not set below keeps Java's
 * default of 0, so every request type except SCANNER_CANCEL maps to 0. The arrays are sized from
 * values(), so a new constant stays in range and maps to 0.
 */
package rallero;

/**
 * Case numbers of the router's switches, indexed by ordinal: ROUTE_METHOD by RouteMethod (1 by id,
 * 2 any, 3 and 4 table lookup), REQUEST_TYPE by HmdsRequestType (2 for a request that ends a
 * search manager entry).
 */
final class RouteMethodMap {
	static final int[] ROUTE_METHOD = new int[RouteMethod.values().length];
	static final int[] REQUEST_TYPE = new int[HmdsRequestType.values().length];

	static {
		ROUTE_METHOD[RouteMethod.BY_ID.ordinal()] = 1;
		ROUTE_METHOD[RouteMethod.ANY.ordinal()] = 2;
		ROUTE_METHOD[RouteMethod.TABLE_LOOKUP.ordinal()] = 3;
		ROUTE_METHOD[RouteMethod.TABLE_LOOKUP_OR_ANY.ordinal()] = 4;
		REQUEST_TYPE[HmdsRequestType.SCANNER_CANCEL.ordinal()] = 2;
	}

	private RouteMethodMap() {
	}
}
