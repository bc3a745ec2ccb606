/*
 * A double attribute for the preset price increment of scale orders, with a shared prototype in
 * INSTANCE.
 */
package norrivio.attribs.orderdef;

import norrivio.DoubleAttribute;

/**
 * The preset price increment of scale orders.
 */
public class ScalePriceIncrementDefault extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScalePriceIncrementDefault INSTANCE = new ScalePriceIncrementDefault();

    public ScalePriceIncrementDefault() {
    }
}
