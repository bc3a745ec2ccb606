/*
 * FX conversion security type: it has no expiry, supports every market data type and is named
 * "FX".
 */
package jfix;

import jccp.MarketDataType;

/**
 * Currency conversion (the FX positions of an account).
 */
class FxSecType extends BasicSecType {

	FxSecType() {
		super("FX", "FX", 7, 5);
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
		return "FX";
	}
}
