/*
 * Describes bonds: counted as bonds, eight-wide tickers, three price decimals.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Bonds, quoted in percent of par.
 */
class BondSecType extends BasicSecType {

	BondSecType() {
		super("BOND", "BOND", 8, 3);
	}

	@Override
	public boolean isBond() {
		return true;
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		// Every market data type is accepted; the argument is ignored.
		return true;
	}

	@Override
	public String fullName() {
		return "Bond";
	}
}
