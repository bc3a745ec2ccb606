/*
 * A concurrent map from rule id to filter options, filled by put as rules arrive. find never
 * returns null: an unknown id falls back to FilterOptions.DEFAULT.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jmarketrules.FilterOptions;

/**
 * The market rules (tick size, decimals, size increment) the server sent for the session, by the
 * id a contract definition names them with.
 */
public class MarketRules {

    private final Map<Integer, FilterOptions> m_rules = new ConcurrentHashMap<Integer, FilterOptions>();

    /** Keeps the rules under their id, in place of earlier ones. */
    public void put(int id, FilterOptions rules) {
        m_rules.put(Integer.valueOf(id), rules);
    }

    /** The rules of the id; the default rules (one cent, two decimals) while none came for it. */
    public FilterOptions find(int id) {
        FilterOptions rules = m_rules.get(Integer.valueOf(id));
        // Because of the fallback, callers cannot tell an unknown id from one whose stored rules
        // are the default.
        return rules != null ? rules : FilterOptions.DEFAULT;
    }
}
