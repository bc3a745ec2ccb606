/*
 * Value-like security kind identified by code text. Equality and hash use only the code, and a
 * kind also equals any character sequence with the same text.
 */
package jfix;

/**
 * The kinds of instrument the scanner and the option requests name, by code. A kind equals its
 * code's text too, as instruments keep their kind as text.
 */
// guess: the codes are picked here
public final class SecurityType {
	/**
	 * NONE has the empty code, so it equals "".
	 */
	public static final SecurityType NONE = new SecurityType("");
	public static final SecurityType STOCKS = new SecurityType("STK");
	public static final SecurityType BONDS = new SecurityType("BOND");
	public static final SecurityType OTHER_BONDS = new SecurityType("BOND.OTHER");
	public static final SecurityType MARKET_STATISTICS = new SecurityType("STAT");
	public static final SecurityType SPECIAL = new SecurityType("SPECIAL");
	public static final SecurityType NAMED = new SecurityType("NAMED");
	/** Options: the kind an option request asks for when the type names none. */
	public static final SecurityType DEFAULT = new SecurityType("OPT");

	private final String m_code;

	private SecurityType(String code) {
		m_code = code;
	}

	public String getCode() {
		return m_code;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SecurityType) {
			return ((SecurityType) o).m_code.equals(m_code);
		}
		// STOCKS.equals("STK") is true, but "STK".equals(STOCKS) uses String.equals and is false,
		// so keep the SecurityType on the left.
		return o instanceof CharSequence && o.toString().equals(m_code);
	}

	@Override
	public int hashCode() {
		// Hashing by the code alone keeps equal kinds in the same hash bucket.
		return m_code.hashCode();
	}

	@Override
	public String toString() {
		return m_code;
	}
}
