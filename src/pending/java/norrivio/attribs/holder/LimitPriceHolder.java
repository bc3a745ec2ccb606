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

    protected LimitPriceHolder() {
    }
}
