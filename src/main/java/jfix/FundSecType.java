/*
 * Describes mutual funds: they have no expiry, and market data of every type is allowed.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Mutual funds.
 */
class FundSecType extends BasicSecType {

	FundSecType() {
		super("FUND", "FUND", 6, 2);
	}

	@Override
	public boolean hasExpiry() {
		return false;
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Mutual Fund";
	}
}
