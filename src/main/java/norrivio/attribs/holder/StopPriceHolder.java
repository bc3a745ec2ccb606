/*
 * A double attribute for an order preset's stop price, whose single prototype is reachable as both
 * INSTANCE and ATTRIBUTE.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the stop price of an order preset.
 */
public class StopPriceHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final StopPriceHolder INSTANCE = new StopPriceHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final StopPriceHolder ATTRIBUTE = INSTANCE;

    protected StopPriceHolder() {
    }
}
