/*
 * Describes combos, which count as both combination and spread and carry no expiry label.
 */
package jfix;

import jccp.MarketDataType;

/**
 * Combos (a contract of several legs): shown as BAG, coded COMB.
 */
class ComboSecType extends BasicSecType {

	ComboSecType() {
		// The name "BAG" is what toString returns, while displayName gives "Combo" and the code is
		// COMB_CODE.
		super("BAG", COMB_CODE, 6, 2);
	}

	@Override
	public boolean isCombination() {
		return true;
	}

	@Override
	public boolean isSpread() {
		return true;
	}

	@Override
	public boolean hasExpiry() {
		return false;
	}

	@Override
	public String displayName() {
		return "Combo";
	}

	@Override
	public boolean supportsMarketData(final MarketDataType type) {
		return true;
	}
}
