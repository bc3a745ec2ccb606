/*
 * Hand-set vol curve: a sorted map from strike to vol, which getVol reads through the nearest
 * entries at or below and at or above the strike.
 */
package com.ib.nia.model.data;

import java.util.Map;
import java.util.TreeMap;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * A vol curve set by hand: volatility by strike, read between the strikes by straight-line
 * interpolation and flat beyond them.
 */
public final class VolCurve {

    private final TreeMap<Double, Double> vols = new TreeMap<>();
    private VolUnit unit = VolUnit.PerYear;

    public VolCurve(Map<Double, Double> volsByStrike) {
        vols.putAll(volsByStrike);
    }

    public VolUnit getUnit() {
        return unit;
    }

    public void setUnit(VolUnit unit) {
        this.unit = unit;
    }

    /** @return the volatility at the strike; NaN for an empty curve */
    public double getVol(double strike) {
        Map.Entry<Double, Double> below = vols.floorEntry(strike);
        Map.Entry<Double, Double> above = vols.ceilingEntry(strike);
        if (below == null && above == null) {
            return Double.NaN;
        }
        if (below == null) {
            return above.getValue();
        }
        // An exact strike hit gives the same entry from floor and ceiling, so this returns the
        // stored vol and avoids dividing by zero below.
        if (above == null || above.getKey().equals(below.getKey())) {
            return below.getValue();
        }
        // Example: vols 0.20 at 100 and 0.30 at 110 with strike 104 give share 0.4 and vol 0.24.
        double share = (strike - below.getKey()) / (above.getKey() - below.getKey());
        return below.getValue() + share * (above.getValue() - below.getValue());
    }
}
