/*
 * Double holder attribute for an adjusted stop price; INSTANCE is its shared prototype.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the stop price an order is adjusted to.
 */
public class AdjustedStopPriceHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final AdjustedStopPriceHolder INSTANCE = new AdjustedStopPriceHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final AdjustedStopPriceHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses construct it.
     */
    protected AdjustedStopPriceHolder() {
    }
}
