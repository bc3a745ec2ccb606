/*
 * Describes treasury bills: counted as bonds, eight-wide tickers, three price decimals, market
 * data of every kind.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Treasury bills.
 */
class BillSecType extends BasicSecType {

	BillSecType() {
		super("BILL", "BILL", 8, 3);
	}

	@Override
	public boolean isBond() {
		return true;
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Bill";
	}
}
