/*
 * Describes forex pairs, which carry no expiry label.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Currency pairs (forex).
 */
class CashSecType extends BasicSecType {

	CashSecType() {
		// Five price decimals, the most of the plain types listed here.
		super("CASH", "CASH", 7, 5);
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
		return "Forex";
	}
}
