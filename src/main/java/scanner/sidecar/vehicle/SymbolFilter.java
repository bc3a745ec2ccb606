/*
 * Decides whether a template's symbol list overlaps the user's selection. An empty or missing list
 * on either side counts as no restriction.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

/**
 * The symbols (instrument groups) a template is listed under: a template matches a selection of
 * symbols when nothing is selected, when it is listed under none, or under one of them.
 */
public class SymbolFilter {
    private final ArString symbols;

    public SymbolFilter(ArString symbols) {
        this.symbols = symbols;
    }

    public boolean matches(ArString selected) {
        // For example, selection [] or template symbols null both return true without looking at
        // any symbol.
        if (selected == null || selected.isEmpty() || symbols == null || symbols.isEmpty()) {
            return true;
        }
        // Returns on the first shared symbol: with selected [A, B] and symbols [B], B gives true.
        for (String symbol : selected) {
            if (symbols.contains(symbol)) {
                return true;
            }
        }
        return false;
    }
}
