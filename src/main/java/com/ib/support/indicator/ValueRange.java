/*
 * Describes a pane's scale as a minimum, a maximum and a price-scale flag. The constructor that
 * sets the flag is private, so the flag is true only for the PRICE constant; every range built
 * through the public constructor is a plain value range.
 */
package com.ib.support.indicator;

/**
 * The scale of an indicator's pane: fixed bounds (an oscillator's 0 to 100), none (scaled to the
 * values), or the price scale of the chart.
 */
public class ValueRange {

    /** no fixed bounds: the pane scales to the values */
    public static final ValueRange UNBOUNDED = new ValueRange(-Double.MAX_VALUE, Double.MAX_VALUE);
    /** the price scale of the chart the indicator is drawn over */
    public static final ValueRange PRICE = new ValueRange(-Double.MAX_VALUE, Double.MAX_VALUE, true);

    private final double m_min;
    private final double m_max;
    private final boolean m_price;

    /**
     * No check is made that min is below max.
     */
    public ValueRange(double min, double max) {
        this(min, max, false);
    }

    private ValueRange(double min, double max, boolean price) {
        m_min = min;
        m_max = max;
        m_price = price;
    }

    public double getMin() {
        return m_min;
    }

    public double getMax() {
        return m_max;
    }

    public boolean isPriceScale() {
        return m_price;
    }
}
