/*
 * A double attribute holding the underlying price a volatility order was priced from; INSTANCE is
 * shared.
 */
package norrivio.attribs.volatility;

import norrivio.DoubleAttribute;

/**
 * The underlying price a volatility order was priced from.
 */
public class ReferencePrice extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final ReferencePrice INSTANCE = new ReferencePrice();

    public ReferencePrice() {
    }
}
