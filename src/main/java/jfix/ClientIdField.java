/*
 * Reads the leading digits of a client id text as an int.
 */
package jfix;

/**
 * The client id of an order (the API client that placed it) read as its number: the digits it
 * starts with; 0 when it has none.
 */
public class ClientIdField {
	private final int m_value;

	public ClientIdField(String text) {
		int v = 0;
		if (text != null) {
			String t = text.trim();
			// " 12ab" gives 12, and "x5" gives 0; the loop stops once the value reaches
			// Integer.MAX_VALUE / 10, so it never overflows.
			for (int i = 0; i < t.length() && Character.isDigit(t.charAt(i)) && v < Integer.MAX_VALUE / 10; i++) {
				v = v * 10 + (t.charAt(i) - '0');
			}
		}
		m_value = v;
	}

	public int getValue() {
		return m_value;
	}
}
