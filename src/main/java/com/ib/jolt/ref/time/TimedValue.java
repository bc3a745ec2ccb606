/*
 * An unchangeable pair of an Expiry and a number. The constructor takes a primitive, so the value
 * is never null, though the key may be.
 */
package com.ib.jolt.ref.time;

/**
 * A value at a date, e.g. one forward rate of an interest curve: getKey() is the date (an Expiry),
 * getValue() the value.
 */
public final class TimedValue {
    private final Expiry key;
    private final Double value;

    public TimedValue(Expiry key, double value) {
        this.key = key;
        this.value = value;
    }

    public Expiry getKey() { return key; }

    public Double getValue() { return value; }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
