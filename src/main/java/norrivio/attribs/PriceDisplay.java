/*
 * Integer order attribute storing a display-type code rather than the type itself; INSTANCE is the
 * shared instance.
 */
package norrivio.attribs;

import norrivio.IntegerAttribute;

/**
 * How an order's price is shown: the code of a belvalio.DisplayType (plain price or basis points).
 */
public class PriceDisplay extends IntegerAttribute {
    private static final long serialVersionUID = 1L;

    public static final PriceDisplay INSTANCE = new PriceDisplay();

    public PriceDisplay() {
    }
}
