/*
 * Each check only forwards to SideCodes, so the two classes always agree on which codes are buy or
 * sell.
 */
package jfix;

/**
 * Side checks of order and book sides (FIX Side codes, see SideCodes).
 */
public final class SideUtil {

	private SideUtil() {
	}

	public static boolean isBuy(char side) {
		return SideCodes.isBuy(side);
	}

	public static boolean isSell(char side) {
		return SideCodes.isSell(side);
	}
}
