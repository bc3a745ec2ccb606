/*
 * A double attribute for an order preset's trailing amount; INSTANCE and ATTRIBUTE refer to the
 * same object, so either name reaches one shared prototype.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the trailing amount of an order preset.
 */
public class TrailingAmountHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final TrailingAmountHolder INSTANCE = new TrailingAmountHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final TrailingAmountHolder ATTRIBUTE = INSTANCE;

    protected TrailingAmountHolder() {
    }
}
