/*
 * Wraps the parsed message that order attributes are read from during parsing.
 */
package jfix;

/**
 * The message an order's attributes are read from while it is parsed.
 */
public class ParserContext {
	private final ParsedMessage m_message;

	public ParserContext(ParsedMessage message) {
		m_message = message;
	}

	public ParsedMessage getMessage() {
		return m_message;
	}
}
