package jfix;

/**
 * The kind of a cross order: a solicited order crossed with a customer order, or the firm
 * facilitating a customer order.
 */
public enum FixCrossType {
	// The codes are picked here.
	SOLICITATION('S'),
	FACILITATION('F');

	private final char m_code;

	FixCrossType(char code) {
		m_code = code;
	}

	public char getCode() {
		return m_code;
	}
}
