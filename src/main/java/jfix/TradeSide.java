/*
 * Two transfer sides, each with a one-letter code, and a conversion from such a code to a FIX side
 * character.
 */
package jfix;

/**
 * The side of an asset transfer: bought into or sold out of the receiving account.
 */
public enum TradeSide {
	BUY('B'),
	SELL('S');

	private final char m_code;

	TradeSide(char code) {
		m_code = code;
	}

	public char code() {
		return m_code;
	}

	public static boolean isSell(char code) {
		return code == SELL.m_code;
	}

	/** The FIX Side (54) code of the side: '1' buy, '2' sell. */
	public static char toFixSide(char code) {
		// Only 'S' maps to sell; every other code, even lowercase 's', becomes buy '1'.
		return isSell(code) ? SideCodes.SELL : SideCodes.BUY;
	}
}
