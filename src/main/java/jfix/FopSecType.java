/*
 * Describes options on futures: market data of every type is allowed, and the expiry is whatever
 * BasicSecType decides.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Options on futures.
 */
class FopSecType extends BasicSecType {

	FopSecType() {
		super("FOP", "FOP", 6, 2);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Futures Option";
	}
}
