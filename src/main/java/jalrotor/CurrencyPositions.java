/*
 * Groups a portfolio's positions by contract currency once, in the constructor, so later portfolio
 * changes are not seen; a new instance gives a fresh grouping.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.risk.DebugFlags;
import app.risk.Portfolio;

import trader.cm.CurrencyMap;

/**
 * The positions of one portfolio by the currency of their contract, taken when it is made.
 * Positions whose contract is not known yet are left out.
 */
public class CurrencyPositions implements CurrencyMap {
    /**
     * Insertion-ordered: currencies appear in the order their first position came from the
     * portfolio.
     */
    private final Map<String, List<DebugFlags>> m_byCurrency = new LinkedHashMap<String, List<DebugFlags>>();

    public CurrencyPositions(Portfolio portfolio) {
        for (DebugFlags position : portfolio.getPositions()) {
            if (position.getContract() != null && position.getContract().getCurrency() != null)
                m_byCurrency.computeIfAbsent(position.getContract().getCurrency(), k -> new ArrayList<DebugFlags>()).add(position);
        }
    }

    public Map<String, List<DebugFlags>> byCurrency() {
        // A read-only view of the map; the lists inside it are the ones built here.
        return Collections.unmodifiableMap(m_byCurrency);
    }
}
