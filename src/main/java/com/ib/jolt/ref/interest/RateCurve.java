/*
 * Keeps term-to-rate points in a sorted map and reads a term's rate from its nearest points below
 * and above.
 */
package com.ib.jolt.ref.interest;

import java.util.Map;
import java.util.TreeMap;

/**
 * Interest rates by term (years), read between the terms given by straight-line interpolation
 * and flat beyond them.
 */
public final class RateCurve {

    private final TreeMap<Double, Double> rates = new TreeMap<>();

    public RateCurve(Map<Double, Double> ratesByTerm) {
        rates.putAll(ratesByTerm);
    }

    /** @return the rate for the term in years; 0 for an empty curve */
    public double getRateFor(double term) {
        if (rates.isEmpty()) {
            return 0;
        }
        Map.Entry<Double, Double> below = rates.floorEntry(term);
        Map.Entry<Double, Double> above = rates.ceilingEntry(term);
        if (below == null) {
            return above.getValue();
        }
        if (above == null || above.getKey().equals(below.getKey())) {
            return below.getValue();
        }
        // The share is the term's position between its two neighbours. With 0.02 at 1 year and
        // 0.04 at 2 years, a 1.5-year term gives share 0.5 and rate 0.03.
        double share = (term - below.getKey()) / (above.getKey() - below.getKey());
        return below.getValue() + share * (above.getValue() - below.getValue());
    }
}
