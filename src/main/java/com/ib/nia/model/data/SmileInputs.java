/*
 * Collects (strike, implied vol) pairs for a smile fit, dropping unusable values on add so that
 * readers can index the kept points by position in insertion order.
 */
package com.ib.nia.model.data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The points a vol smile is fitted to: a value (implied volatility) by strike. Points without a
 * value (NaN or Double.MAX_VALUE) are not kept.
 */
public final class SmileInputs {

    private final List<double[]> points = new ArrayList<>();

    public void add(BigDecimal strike, double value) {
        // Infinite values are dropped too, and the strike is turned into a double only for points
        // that are kept.
        if (!Double.isNaN(value) && value != Double.MAX_VALUE && !Double.isInfinite(value)) {
            points.add(new double[]{strike.doubleValue(), value});
        }
    }

    public void clear() {
        points.clear();
    }

    public int size() {
        return points.size();
    }

    public double getStrike(int index) {
        return points.get(index)[0];
    }

    public double getValue(int index) {
        return points.get(index)[1];
    }
}
