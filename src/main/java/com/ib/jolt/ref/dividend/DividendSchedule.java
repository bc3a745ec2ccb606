/*
 * Keeps an unmodifiable copy of dated dividend amounts and sums their discounted value over a
 * window.
 */
package com.ib.jolt.ref.dividend;

import java.util.Calendar;
import java.util.List;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimedValue;

/**
 * The dividends a contract is expected to pay: amount by ex-date.
 */
public final class DividendSchedule {

    private final List<TimedValue> dividends;

    public DividendSchedule(List<TimedValue> dividends) {
        this.dividends = List.copyOf(dividends);
    }

    public List<TimedValue> getDividends() {
        return dividends;
    }

    /**
     * @return the value at the base date of the dividends paid after it and up to the expiry,
     *         discounted at the rate (a year's continuous rate)
     */
    public double presentValue(Calendar base, Expiry expiry, double rate) {
        double total = 0;
        for (TimedValue dividend : dividends) {
            double years = Expiry.getYearsTillExpiry(base, dividend.getKey());
            // Keeps only dividends dated on or after the base moment and not after the expiry. An
            // Expiry sits at midnight, so a dividend dated today is dropped once the base calendar
            // is past midnight.
            if (years >= 0 && dividend.getKey().compareTo(expiry) <= 0) {
                // For example, 1.0 paid in half a year at rate 0.04 adds 1.0 * exp(-0.02), about
                // 0.980.
                total += dividend.getValue() * Math.exp(-rate * years);
            }
        }
        return total;
    }
}
