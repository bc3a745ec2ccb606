/*
 * Only holds VolUnit; the private constructor means the class is never instantiated.
 */
package com.ib.jolt.ref;

/**
 * Volatility values of the risk model.
 */
public final class Volatility {
    /** The time unit a volatility is quoted per. */
    public enum VolUnit {
        PerYear,
        PerTradingDay
    }

    private Volatility() { }
}
