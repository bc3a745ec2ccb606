/*
 * Describes options on futures under the FUTOPT code: every market data type is allowed, and the
 * expiry is whatever BasicSecType decides.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Options on futures as the risk reports name them.
 */
class FutOptSecType extends BasicSecType {

	FutOptSecType() {
		super("FUTOPT", "FUTOPT", 6, 2);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Future Option";
	}
}
