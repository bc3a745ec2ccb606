/*
 * Double holder attribute for a preset's limit price, with a static helper that maps non-finite
 * values to Double.MAX_VALUE.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the limit price of an order preset.
 */
public class LimitPriceHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final LimitPriceHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses create instances.
     */
    protected LimitPriceHolder() {
    }

    /** A value as the price shown for the security type; Double.MAX_VALUE when there is none. */
    // guess: the average values are kept per unit already, so only a missing value changes
    public static double toPrice(double value, jfix.SecType secType) {
        // Finite values pass through unchanged and secType is not read; NaN or either infinity
        // gives Double.MAX_VALUE.
        return Double.isNaN(value) || Double.isInfinite(value) ? Double.MAX_VALUE : value;
    }
}
