/*
 * An integer attribute for the quantity of a cross order; unset reads as Integer.MAX_VALUE.
 */
package norrivio.attribs;

import norrivio.IntegerAttribute;

/**
 * The quantity crossed against the order's counterparty.
 */
public class CrossQuantity extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final CrossQuantity INSTANCE = new CrossQuantity();

    public CrossQuantity() {
    }
}
