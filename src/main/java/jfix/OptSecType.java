/*
 * Options security type: it keeps the basic defaults, supports every market data type and is named
 * "Option".
 */
package jfix;

import jccp.MarketDataType;

/**
 * Options.
 */
class OptSecType extends BasicSecType {

	OptSecType() {
		super("OPT", "OPT", 6, 2);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Option";
	}
}
