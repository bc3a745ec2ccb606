/*
 * Maps one symbol and exchange to a historical data index. It has two key builders that produce
 * the same "symbol:exchange" text.
 */
package rallero;

import jxmlable.DontObfuscate;

/**
 * The historical data index symbol of one symbol on one exchange ("*" for any).
 */
public class Index implements DontObfuscate {
	private String m_symbol;
	private String m_exchange;
	private String m_index;

	public static String makeId(String symbol, String exchange) {
		// For example, symbol S on exchange "*" gives "S:*".
		return symbol + ":" + exchange;
	}

	/** The key of an entry of the futures map for the symbol on the exchange. */
	public static String toKey(String symbol, String exchange) {
		// Future.toKey also joins with a colon, so for the same symbol and exchange this key
		// equals makeId's id.
		return Future.toKey(symbol, exchange);
	}

	public String getId() {
		return makeId(m_symbol, m_exchange);
	}

	public String getIndex() {
		return m_index;
	}
}
