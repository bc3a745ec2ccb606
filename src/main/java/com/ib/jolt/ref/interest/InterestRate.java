/*
 * An unchangeable pair of a currency and its yearly rate, printed as code and rate, e.g. "USD
 * 0.05".
 */
package com.ib.jolt.ref.interest;

/**
 * The interest rate of a currency, as a yearly fraction (0.05 for 5%).
 */
public final class InterestRate {
    private final Currency currency;
    private final double rate;

    public InterestRate(Currency currency, double rate) {
        this.currency = currency;
        this.rate = rate;
    }

    public Currency getCurrency() {
        return this.currency;
    }

    public double getRate() {
        return this.rate;
    }

    @Override
    public String toString() {
        return this.currency + " " + this.rate;
    }
}
