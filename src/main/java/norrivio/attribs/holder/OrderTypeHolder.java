/*
 * A string attribute for an order preset's order type code. It has one prototype under two names
 * and a separate DEFAULT instance, plus a static check on a destination string.
 */
package norrivio.attribs.holder;

import norrivio.StringAttribute;

/**
 * Holds the order type (its code) of an order preset.
 */
public class OrderTypeHolder extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final OrderTypeHolder INSTANCE = new OrderTypeHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final OrderTypeHolder ATTRIBUTE = INSTANCE;

    /** A holder without an order type of its own: the order keeps the default type. */
    public static final OrderTypeHolder DEFAULT = new OrderTypeHolder();

    protected OrderTypeHolder() {
    }

    /**
     * Whether orders to the destination (typesFor's account-type slot carries the destination)
     * are held to the VWAP type.
     */
    // guess: the VWAP destination is the restricted one
    public static boolean isRestricted(String destination) {
        // Calling equals on the literal keeps a null destination from throwing; such a destination
        // simply yields false.
        return "VWAP".equals(destination);
    }
}
