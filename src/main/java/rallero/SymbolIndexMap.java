package rallero;

import java.util.HashMap;
import java.util.Map;

import jutils.ArrayUtils;

/**
 * Map of symbol identifiers and their indexes.
 */
public class SymbolIndexMap {
    private static final String SUFFIX_PREFIX = "$";
    private static final String UNSUPPORTED = "Unsupported";
    private static final String WILDCARD = "*";
    private static final String WILDCARD_ALT = "*";
    
    // Map: index id -> index
    private Map<String, String> indexMap = new HashMap<String, String>();


    /**
     * Loads the given indexes into the inner map.
     */
    public void loadIndexes(ArIndexes embeddedSymbols) {
        // A later entry with the same id overwrites an earlier one.
        for (Index symbol : embeddedSymbols)
            // skip null entries
            if (symbol != null)
                indexMap.put(symbol.getId(), symbol.getIndex());
    }

    /**
     * Returns a copy of the map with each value prefixed with "$",
     * or "Unsupported" where the index is blank.
     */
    public Map<String, String> getIndexMap() {
        Map<String, String> map = new HashMap<String, String>(indexMap.size());
        for (String key : indexMap.keySet()) {
            String index = indexMap.get(key);
            // A blank index maps to "Unsupported". Otherwise "$" is always prepended here, while
            // resolveIndex adds it only when missing.
            String readOnlyIndex = ArrayUtils.isBlank(index) ? UNSUPPORTED : SUFFIX_PREFIX + index;
            map.put(key, readOnlyIndex);
        }
        return map;
    }

    /**
     * Resolve index for Symbol
     *
     * @return resolved index
     * @throws IndexException if no index is supported for the symbol and exchange
     */
    public String resolveIndex(String symbol, String exchange) throws IndexException {
        // Lookup order: exact symbol and exchange, then the symbol under any exchange, then the
        // fallback to the bare symbol.
        String indexID = Index.makeId(symbol, exchange);
        String index = indexMap.get(indexID);

        // if indexID not found, try the symbol wildcard
        if (index == null) {
            String wildCardID = Index.makeId(symbol, WILDCARD);
            String wildCardIndex = indexMap.get(wildCardID);
            if (wildCardIndex == null) {
                // With no entries at all, symbol "ABC" resolves to "$ABC". An exchange-wide
                // wildcard entry blocks this fallback, so resolution fails.
                if (indexMap.get(Index.makeId(WILDCARD, exchange)) == null)
                    // no wildcard entry for the exchange either: use the symbol itself
                    index = SUFFIX_PREFIX + symbol;
            } else {
                // An empty wildcard value, or any exchange-wide wildcard entry, leaves index null
                // and makes the symbol unsupported.
                if (wildCardIndex.length() == 0)
                    index = null;
                else if (indexMap.get(Index.makeId(WILDCARD, exchange)) != null)
                    index = null;
                else
                    index = wildCardIndex.startsWith(SUFFIX_PREFIX) ? wildCardIndex : SUFFIX_PREFIX + wildCardIndex;
            }
        } else {
            // An empty stored value marks the pair unsupported. A stored "X" yields "$X", and "$X"
            // stays "$X".
            if (index.length() == 0)
                index = null;
            else
                index = index.startsWith(SUFFIX_PREFIX) ? index : SUFFIX_PREFIX + index;
        }
        // isBlank covers both null and empty, and both throw.
        if (ArrayUtils.isBlank(index))
            throw new IndexException("Index " + Index.makeId(symbol, exchange) + " is not supported");
        return index;
    }
}
