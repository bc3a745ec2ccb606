/*
 * Describes contracts for difference: no expiry label, six-wide tickers, two price decimals.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Contracts for difference.
 */
class CfdSecType extends BasicSecType {

	CfdSecType() {
		super("CFD", "CFD", 6, 2);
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
		return "CFD";
	}
}
