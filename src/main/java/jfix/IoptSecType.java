/*
 * Structured product security type: it keeps the basic defaults, supports every market data type
 * and is named "Structured Product".
 */
package jfix;

import jccp.MarketDataType;

/**
 * Structured products (dutch warrants and the like).
 */
class IoptSecType extends BasicSecType {

	IoptSecType() {
		super("IOPT", "IOPT", 6, 3);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Structured Product";
	}
}
