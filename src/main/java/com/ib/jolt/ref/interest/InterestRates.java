/*
 * Passes every lookup to its RateCurve, so a term gets that curve's interpolated rate, or its flat
 * rate beyond the ends.
 */
package com.ib.jolt.ref.interest;

/**
 * The interest rates a node of the option model applies to its children, by term.
 */
public final class InterestRates {

    private final RateCurve curve;

    public InterestRates(RateCurve curve) {
        this.curve = curve;
    }

    /** @return the rate for the term in years */
    public double getRate(double term) {
        return curve.getRateFor(term);
    }
}
