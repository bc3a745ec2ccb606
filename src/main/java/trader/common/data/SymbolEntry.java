/*
 * Immutable pair of a symbol and an exchange; toString gives only the symbol, so wherever entries
 * are shown as text, only the bare symbol appears.
 */
package trader.common.data;

/**
 * One choice of a symbol list: a symbol with the exchange it trades on (or, in lists grouped by
 * local symbol, that local symbol).
 */
public class SymbolEntry {
    private final String symbol;
    private final String exchange;

    public SymbolEntry(String symbol, String exchange) {
        this.symbol = symbol;
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
