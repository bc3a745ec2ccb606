/*
 * Order side enum with FIX Side codes; the static helpers map a raw code back to a side.
 */
package jfix;

/**
 * The side of an order or leg, with its FIX Side (54) code.
 */
public enum OrderSide {
	BUY('1'),
	SELL('2'),
	SELL_SHORT('5');

	private final char m_code;

	OrderSide(char code) {
		m_code = code;
	}

	public char getCode() {
		return m_code;
	}

	/**
	 * Both plain sell ('2') and short sell ('5') count as selling.
	 */
	public static boolean isSell(char code) {
		return code == SELL.m_code || code == SELL_SHORT.m_code;
	}

	public static OrderSide fromCode(char code) {
		// Every code other than '1' and '5' maps to SELL, so an unknown 'X' reads as a sell.
		return code == BUY.m_code ? BUY : code == SELL_SHORT.m_code ? SELL_SHORT : SELL;
	}
}
