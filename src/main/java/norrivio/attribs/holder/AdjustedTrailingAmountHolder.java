/*
 * Double holder attribute for an adjusted trailing amount; INSTANCE is its shared prototype.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the trailing amount an order is adjusted to.
 */
public class AdjustedTrailingAmountHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final AdjustedTrailingAmountHolder INSTANCE = new AdjustedTrailingAmountHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final AdjustedTrailingAmountHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses can create further instances.
     */
    protected AdjustedTrailingAmountHolder() {
    }
}
