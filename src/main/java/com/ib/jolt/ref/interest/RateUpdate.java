/*
 * An unchangeable carrier of one InterestCurve, passed on as the replacement curve.
 */
package com.ib.jolt.ref.interest;

/**
 * A new interest curve for an underlying, replacing the one of its currency.
 */
public final class RateUpdate {

    private final InterestCurve curve;

    public RateUpdate(InterestCurve curve) {
        this.curve = curve;
    }

    public InterestCurve getCurve() {
        return curve;
    }
}
