/*
 * Stock security type with no expiry, support for every market data type, and the display name
 * "Stock"; the constructor passes its arguments to BasicSecType unchanged.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Stocks.
 */
class StkSecType extends BasicSecType {

	StkSecType() {
		super("STK", "STK", 6, 2);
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
		return "Stock";
	}
}
