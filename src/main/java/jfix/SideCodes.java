/*
 * Constants and checks for FIX side characters, and their conversion to the action words of basket
 * files. Sell short counts as a sell for isSell.
 */
package jfix;

/**
 * The FIX Side (54) codes of orders: '1' buy, '2' sell, '5' sell short.
 */
public final class SideCodes {
	public static final char BUY = '1';
	public static final char SELL = '2';
	public static final char SELL_SHORT = '5';

	private SideCodes() {
	}

	public static boolean isBuy(char side) {
		return side == BUY;
	}

	public static boolean isSell(char side) {
		return side == SELL || side == SELL_SHORT;
	}

	public static boolean isShort(char side) {
		return side == SELL_SHORT;
	}

	/** The action as basket files write it: BUY, SELL or SSHORT (SELL when short selling is stripped). */
	public static String toAction(char side, boolean stripShort) {
		if (isBuy(side)) {
			return "BUY";
		}
		// Any code that is not buy gives SELL, even an unknown code; '5' gives SSHORT, or SELL
		// when stripShort is true.
		return isShort(side) && !stripShort ? "SSHORT" : "SELL";
	}
}
