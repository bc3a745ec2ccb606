/*
 * Pairs each cross kind with its code and its label.
 */
package jfix;

/**
 * The kind of a cross order: a solicited order crossed with a customer order, or the firm
 * facilitating a customer order.
 */
public enum FixCrossType implements TwsEnum {
	// The codes are picked here.
	SOLICITATION("S", "Solicitation"),
	FACILITATION("F", "Facilitation");

	private final String m_code;
	private final String m_label;

	FixCrossType(String code, String label) {
		m_code = code;
		m_label = label;
	}

	@Override
	public String getCode() {
		return m_code;
	}

	/**
	 * toString is not overridden, so printing a constant gives its name, such as SOLICITATION,
	 * while getDisplayName gives the label.
	 */
	@Override
	public String getDisplayName() {
		return m_label;
	}
}
