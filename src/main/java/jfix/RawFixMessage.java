/*
 * Message built directly from caller-supplied text, which it keeps alongside the fields parsed
 * from it.
 */
package jfix;

/**
 * A message sent as the text it was given (tag=value fields, '|' or SOH between them).
 */
public class RawFixMessage extends FixMessage {
	private final String m_text;

	public RawFixMessage(String text) {
		super(text);
		// The text is kept exactly as given, so getText returns the input unchanged.
		m_text = text;
	}

	public String getText() {
		return m_text;
	}
}
