/*
 * Filters rollover items by an inclusive expiry range and by an optional symbol and account; a
 * null bound or filter lets every item through.
 */
package feature.optionhedger.rollover;

/**
 * What a rollover query asks for: options expiring from one date to another (yyyyMMdd, both
 * included), optionally only of one symbol or one account (null: any).
 */
public class RolloverRequest {
	private final String fromExpiry;
	private final String toExpiry;
	private final String symbol;
	private final String account;

	public RolloverRequest( String fromExpiry, String toExpiry, String symbol, String account) {
		this.fromExpiry = fromExpiry;
		this.toExpiry = toExpiry;
		this.symbol = symbol;
		this.account = account;
	}

	public boolean matches( RolloverItem item) {
		String e = item.getExpiry();
		// The expiries compare as strings, and fixed-width yyyyMMdd digits sort in date order that
		// way. An expiry equal to either bound passes. An item whose expiry is "" fails any
		// non-null fromExpiry.
		return ( fromExpiry == null || e.compareTo( fromExpiry) >= 0)
				&& ( toExpiry == null || e.compareTo( toExpiry) <= 0)
				&& ( symbol == null || symbol.equals( item.getContract().getSymbol()))
				&& ( account == null || account.equals( item.getAccount()));
	}
}
