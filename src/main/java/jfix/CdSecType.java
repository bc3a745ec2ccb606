/*
 * Describes certificates of deposit: eight-wide tickers, three price decimals, market data of
 * every kind.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Certificates of deposit.
 */
class CdSecType extends BasicSecType {

	CdSecType() {
		super("CD", "CD", 8, 3);
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Certificate of Deposit";
	}
}
