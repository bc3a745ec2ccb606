/*
 * Walks a message text one field at a time, keeping one field of look-ahead. The constructor and
 * each next call run advance, which parses the next valid field, so hasNext only checks it.
 */
package jfix;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Goes through the fields of a message text in order (repeated tags included, unlike a parsed
 * message): fields separated by '|' or SOH; text that is not tag=value is skipped.
 */
public class FieldIterator implements Iterator<FixField> {
	private final String m_text;
	private int m_pos;
	private FixField m_next;

	public FieldIterator(String text) {
		m_text = text == null ? "" : text;
		advance();
	}

	private void advance() {
		m_next = null;
		while (m_next == null && m_pos < m_text.length()) {
			int end = m_pos;
			while (end < m_text.length() && m_text.charAt(end) != FixChars.SEPARATOR && m_text.charAt(end) != FixChars.SOH) {
				end++;
			}
			// The first '=' may lie in a later field. Requiring eq < end skips a field that has
			// none, so "abc|58=x" yields only 58=x, and eq > m_pos skips an empty tag.
			int eq = m_text.indexOf(FixChars.EQUALS, m_pos);
			if (eq > m_pos && eq < end) {
				try {
					m_next = new FixField(Integer.parseInt(m_text.substring(m_pos, eq).trim()), m_text.substring(eq + 1, end));
				} catch (NumberFormatException e) {
					// not a tag=value field
				}
			}
			// Steps over the separator; after the last field the position passes the length and
			// the loop ends.
			m_pos = end + 1;
		}
	}

	@Override
	public boolean hasNext() {
		return m_next != null;
	}

	@Override
	public FixField next() {
		if (m_next == null) {
			throw new NoSuchElementException();
		}
		FixField f = m_next;
		advance();
		return f;
	}
}
