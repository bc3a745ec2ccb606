/*
 * Works as a cursor over the text: m_pos is where the next token starts, or -1 once the last token
 * has been returned.
 */
package jfix;

/**
 * Splits a list of values at a delimiter, keeping the empty values between two delimiters (the
 * parallel lists of a message line up by position), unlike java.util.StringTokenizer.
 */
public class Tokenizer {
	private final String m_text;
	private final String m_delimiter;
	private int m_pos;

	public Tokenizer(String text, String delimiter) {
		m_text = text == null ? "" : text;
		m_delimiter = delimiter;
		// Null or empty text gives no tokens at all, not one empty token.
		m_pos = m_text.isEmpty() ? -1 : 0;
	}

	public boolean hasMoreTokens() {
		return m_pos >= 0;
	}

	public String nextToken() {
		if (m_pos < 0) {
			throw new java.util.NoSuchElementException();
		}
		int end = m_text.indexOf(m_delimiter, m_pos);
		String token;
		// When no delimiter follows, the rest of the text is the last token, so "a," gives "a" and
		// then "".
		if (end < 0) {
			token = m_text.substring(m_pos);
			m_pos = -1;
		} else {
			token = m_text.substring(m_pos, end);
			m_pos = end + m_delimiter.length();
		}
		return token;
	}
}
