/*
 * Maps between a side and its Side code.
 */
package jfix;

/**
 * The side an action on a chain or spread takes (buy or sell), with its FIX Side (54) code.
 */
public enum FixContext {
	BUY(SideCodes.BUY),
	SELL(SideCodes.SELL);

	private final char m_side;

	FixContext(char side) {
		m_side = side;
	}

	public char getSide() {
		return m_side;
	}

	public static FixContext of(char side) {
		// Every code that isSell does not accept, unknown ones included, gives BUY.
		return SideCodes.isSell(side) ? SELL : BUY;
	}
}
