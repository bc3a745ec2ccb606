/*
 * Maps one future root and exchange to its historical data symbol. The key joins root and exchange
 * with a colon.
 */
package rallero;

import jxmlable.DontObfuscate;

/**
 * The historical data symbol of a future's root symbol on one exchange; an empty symbol marks it
 * unsupported.
 */
public class Future implements DontObfuscate {
	private String m_root;
	private String m_exchange;
	private String m_symbol;

	public static String toKey(String root, String exchange) {
		// For example, root R on exchange E gives the key "R:E". Index.toKey builds its keys the
		// same way.
		return root + ":" + exchange;
	}

	public String getKey() {
		return toKey(m_root, m_exchange);
	}

	public String getSymbol() {
		return m_symbol;
	}
}
