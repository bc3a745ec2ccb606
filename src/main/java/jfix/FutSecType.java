/*
 * Futures security type: it keeps the basic type's defaults, except that every market data type is
 * supported and its full name reads "Future".
 */
package jfix;

import jccp.MarketDataType;

/**
 * Futures.
 */
class FutSecType extends BasicSecType {

	FutSecType() {
		super("FUT", "FUT", 6, 2);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Future";
	}
}
