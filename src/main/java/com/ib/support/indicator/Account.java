/*
 * Named ranges for indicators: DEFAULT spans -Double.MAX_VALUE to Double.MAX_VALUE, and
 * contractListener is that very instance.
 */
package com.ib.support.indicator;

/**
 * The value range of an indicator, as IBIndicator.getValueRange and getAccount give it.
 */
public class Account extends ValueRange {

    /** no fixed bounds: the pane scales to the values */
    public static final Account DEFAULT = new Account(-Double.MAX_VALUE, Double.MAX_VALUE);
    /** the range of an indicator that shows its values as text: none fixed */
    public static final Account contractListener = DEFAULT;

    public Account(double min, double max) {
        super(min, max);
    }
}
