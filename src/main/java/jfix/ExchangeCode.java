/*
 * Wraps an exchange code so that codes compare by value. The constructor is private, so parse is
 * the only way to get one, and it trims and upper-cases, so " nyse " and "NYSE" give equal codes.
 */
package jfix;

/**
 * An exchange by its code (upper case); equal codes are equal.
 */
public final class ExchangeCode {
	private final String m_code;

	private ExchangeCode(String code) {
		m_code = code;
	}

	/** The code of the text (trimmed, upper case); null for no text. */
	public static ExchangeCode parse(String text) {
		// Blank text gives null, so an instance never holds a null code; equals and hashCode rely
		// on that.
		return text == null || text.trim().isEmpty() ? null : new ExchangeCode(text.trim().toUpperCase());
	}

	public String getCode() {
		return m_code;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ExchangeCode && ((ExchangeCode) o).m_code.equals(m_code);
	}

	@Override
	public int hashCode() {
		return m_code.hashCode();
	}

	@Override
	public String toString() {
		return m_code;
	}
}
