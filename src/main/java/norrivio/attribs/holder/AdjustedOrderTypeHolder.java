/*
 * String holder attribute for an adjusted order type code, reachable as INSTANCE or ATTRIBUTE.
 */
package norrivio.attribs.holder;

import norrivio.StringAttribute;

/**
 * Holds the order type (its code) an order is adjusted to when its trigger is hit.
 */
public class AdjustedOrderTypeHolder extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final AdjustedOrderTypeHolder INSTANCE = new AdjustedOrderTypeHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final AdjustedOrderTypeHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses can create further instances.
     */
    protected AdjustedOrderTypeHolder() {
    }
}
