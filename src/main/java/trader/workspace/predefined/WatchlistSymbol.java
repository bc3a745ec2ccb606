/*
 * Immutable holder of one symbol string. toString returns the bare symbol, so the object prints,
 * or joins a string, as the symbol itself.
 */
package trader.workspace.predefined;

/**
 * The symbol of a watchlist the predefined layout shows (the market watchlist's "FDSUL"): a query
 * the quote matrix lists and the layout's chart window charts.
 */
public final class WatchlistSymbol {
    private final String symbol;

    public WatchlistSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public String toString() {
        return this.symbol;
    }
}
