/*
 * An immutable watchlist entry holding only a ticker symbol, set once when it is built.
 */
package jclient;

/**
 * One entry of a watchlist, as the content of a quote matrix keeps its watchlist entries: the
 * ticker's symbol.
 */
public class WatchlistItem {
	private final String m_symbol;

	public WatchlistItem(String symbol) {
		m_symbol = symbol;
	}

	public String getSymbol() {
		return m_symbol;
	}
}
