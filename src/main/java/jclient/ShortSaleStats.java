/*
 * Keeps the latest value of each named statistic for one contract.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The short sale statistics of a contract, by name, as the short sale stats ticks bring them; a
 * later tick overwrites the values it names.
 */
public class ShortSaleStats {

    private final Map<String, Double> m_values = new HashMap<String, Double>();

    /**
     * The entries are copied, so later changes to the caller's map don't reach this object.
     */
    public ShortSaleStats(Map<String, Double> values) {
        m_values.putAll(values);
    }

    /**
     * Names absent from the tick keep their old values.
     */
    public synchronized void update(Map<String, Double> values) {
        m_values.putAll(values);
    }
}
