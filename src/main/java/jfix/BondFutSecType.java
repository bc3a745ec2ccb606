package jfix;

import jccp.MarketDataType;

/**
 * Bond futures.
 */
class BondFutSecType extends BasicSecType {

	/**
	 * Describes bond futures: six-wide tickers, three price decimals, market data of every kind.
	 */
	BondFutSecType() {
		super("BONDFUT", "BONDFUT", 6, 3);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Bond Future";
	}
}
