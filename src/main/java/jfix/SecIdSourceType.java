/*
 * Enum of security ID kinds with their FIX SecurityIDSource codes.
 */
package jfix;

/**
 * The kind of a security identifier, with its FIX SecurityIDSource (22) code.
 */
public enum SecIdSourceType {
	CUSIP('1'),
	SEDOL('2'),
	ISIN('4'),
	FIGI('S');

	private final char m_code;

	SecIdSourceType(char code) {
		m_code = code;
	}

	public char getCode() {
		return m_code;
	}
}
