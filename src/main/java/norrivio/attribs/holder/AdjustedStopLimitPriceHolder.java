/*
 * Double holder attribute for an adjusted stop-limit price; INSTANCE is its shared prototype.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the stop limit price an order is adjusted to.
 */
public class AdjustedStopLimitPriceHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final AdjustedStopLimitPriceHolder INSTANCE = new AdjustedStopLimitPriceHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final AdjustedStopLimitPriceHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses can create further instances.
     */
    protected AdjustedStopLimitPriceHolder() {
    }
}
