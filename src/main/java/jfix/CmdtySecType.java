/*
 * Describes commodities: no expiry label, six-wide tickers, two price decimals, market data of
 * every kind.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Commodities (spot metals and the like).
 */
class CmdtySecType extends BasicSecType {

	CmdtySecType() {
		super("CMDTY", "CMDTY", 6, 2);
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
		return "Commodity";
	}
}
