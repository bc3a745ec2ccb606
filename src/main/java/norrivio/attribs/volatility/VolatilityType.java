/*
 * A typed attribute holding a VolType for volatility orders, with a shared prototype in INSTANCE
 * and a public constructor.
 */
package norrivio.attribs.volatility;

import norrivio.Attribute;

import jfix.VolType;

/**
 * Whether a volatility order's volatility is daily or annual; unset for orders that are no
 * volatility orders.
 */
public class VolatilityType extends Attribute<VolType> {
    private static final long serialVersionUID = 1L;

    public static final VolatilityType INSTANCE = new VolatilityType();

    public VolatilityType() {
    }
}
