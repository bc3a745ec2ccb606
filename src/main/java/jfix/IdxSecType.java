/*
 * Index security type under code "IDX": it has no expiry, counts both as an index and as
 * index-like, supports every market data type and is named "Index".
 */
package jfix;

import jccp.MarketDataType;

/**
 * Index-like contracts quoted as indices (the old index type).
 */
class IdxSecType extends BasicSecType {

	IdxSecType() {
		super("IDX", "IDX", 6, 2);
	}

	@Override
	public boolean hasExpiry() {
		return false;
	}

	/**
	 * True for both index checks, so code that asks either question treats IDX contracts as
	 * indices.
	 */
	@Override
	public boolean isIndex() {
		return true;
	}

	@Override
	public boolean isIndexLike() {
		return true;
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}

	@Override
	public String fullName() {
		return "Index";
	}
}
