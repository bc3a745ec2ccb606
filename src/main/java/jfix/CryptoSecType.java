/*
 * Describes the crypto security type: it has no expiry and allows market data of every type.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Crypto currencies.
 */
class CryptoSecType extends BasicSecType {

	CryptoSecType() {
		super("CRYPTO", "CRYPTO", 6, 2);
	}

	@Override
	public boolean hasExpiry() {
		return false;
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		// Returns true whatever the type, null included.
		return true;
	}

	@Override
	public String fullName() {
		return "Crypto";
	}
}
