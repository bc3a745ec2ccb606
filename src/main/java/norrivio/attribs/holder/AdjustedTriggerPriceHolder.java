/*
 * Double holder attribute for an adjustment trigger price; INSTANCE is its shared prototype.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the price at which an order is adjusted.
 */
public class AdjustedTriggerPriceHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final AdjustedTriggerPriceHolder INSTANCE = new AdjustedTriggerPriceHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final AdjustedTriggerPriceHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses can create further instances.
     */
    protected AdjustedTriggerPriceHolder() {
    }
}
