/*
 * Warrant security type that supports any market data type and shows as "Warrant"; expiry handling
 * is left to BasicSecType.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Warrants.
 */
class WarSecType extends BasicSecType {

	WarSecType() {
		super("WAR", "WAR", 6, 3);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Warrant";
	}
}
