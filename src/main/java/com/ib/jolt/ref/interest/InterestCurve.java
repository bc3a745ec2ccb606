/*
 * Keeps one currency's forward rates sorted by date and finds the rate in force on a date by
 * walking them in order.
 */
package com.ib.jolt.ref.interest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimedValue;

/**
 * The interest rate curve of a currency: forward rates by date, each in force from its date until
 * the next one (a date before the first takes the first rate).
 */
public final class InterestCurve {
    private final Currency currency;
    private final List<TimedValue> forwardRates;

    public InterestCurve(Currency currency, List<TimedValue> forwardRates) {
        this.currency = currency;
        // Sorts a copy, so the caller's list stays as it was. List.sort is stable, so entries
        // sharing a date keep their input order and rateAt takes the last of them.
        List<TimedValue> sorted = new ArrayList<TimedValue>(forwardRates);
        sorted.sort(Comparator.comparing(TimedValue::getKey));
        this.forwardRates = Collections.unmodifiableList(sorted);
    }

    public Currency getCurrency() {
        return currency;
    }

    /** The forward rates, by date (TimedValue: an Expiry and the rate as a Double). */
    public List<TimedValue> getForwardRates() {
        return forwardRates;
    }

    /** The rate in force at the date; 0 for a curve without rates. */
    public double rateAt(Expiry date) {
        if (forwardRates.isEmpty())
            return 0;
        double rate = forwardRates.get(0).getValue();
        for (TimedValue entry : forwardRates) {
            // Stops at the first date after the one asked for, leaving the rate of the latest date
            // on or before it. With 0.02 from a first date and 0.03 from a later one, a day
            // between them gives 0.02.
            if (entry.getKey().compareTo(date) > 0)
                break;
            rate = entry.getValue();
        }
        return rate;
    }
}
