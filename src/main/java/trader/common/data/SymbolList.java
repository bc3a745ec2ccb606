/*
 * A plain ArrayList of SymbolEntry with no added behaviour, so entries keep their insertion order.
 */
package trader.common.data;

import java.util.ArrayList;

/**
 * The symbols found for a request (e.g. the underlyings a combo leg can be chosen from), in the
 * order they are offered.
 */
public class SymbolList extends ArrayList<SymbolEntry> {
    private static final long serialVersionUID = 1L;
}
