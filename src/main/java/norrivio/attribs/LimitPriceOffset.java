/*
 * Double-valued order attribute; INSTANCE and ATTRIBUTE name the same object, so either name gives
 * one shared instance.
 */
package norrivio.attribs;

import norrivio.DoubleAttribute;

/**
 * The offset of the limit price from the stop price of a stop-limit order.
 */
public class LimitPriceOffset extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final LimitPriceOffset INSTANCE = new LimitPriceOffset();
    public static final LimitPriceOffset ATTRIBUTE = INSTANCE;

    public LimitPriceOffset() {
    }
}
