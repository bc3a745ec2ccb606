/*
 * Callback through which a requested symbol list arrives together with the key it was requested
 * under.
 */
package jalrorio.data;

import trader.common.data.SymbolList;

/**
 * Gets the symbol list asked for under its key (symbol, or symbol and exchange).
 */
public interface SymbolListCallback {
	void onSymbols(String key, SymbolList list);
}
