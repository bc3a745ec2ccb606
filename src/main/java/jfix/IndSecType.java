/*
 * Index security type under code "IND": it has the same flags and full name as the IDX type and
 * differs only in the codes it passes to the base type.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Indices.
 */
class IndSecType extends BasicSecType {

	IndSecType() {
		super("IND", "IND", 6, 2);
	}

	@Override
	public boolean hasExpiry() {
		return false;
	}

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
