/*
 * String order attribute holding a price basis name; INSTANCE is a shared instance, and unset
 * stands for no basis.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The price basis an order's basis-point price is counted from; unset when the order has none.
 */
public class PriceBasis extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final PriceBasis INSTANCE = new PriceBasis();

    public PriceBasis() {
    }
}
