/*
 * Double-valued order attribute with a shared INSTANCE; it adds nothing to DoubleAttribute.
 */
package norrivio.attribs;

import norrivio.DoubleAttribute;

/**
 * The price a pegged order is pegged to.
 */
public class PegPrice extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final PegPrice INSTANCE = new PegPrice();

    public PegPrice() {
    }
}
