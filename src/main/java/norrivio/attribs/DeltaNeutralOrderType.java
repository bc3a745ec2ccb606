/*
 * String-valued order attribute holding an order type code; INSTANCE is a shared instance, and
 * more can be constructed.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The order type (its code) of a delta-neutral order's hedge leg.
 */
public class DeltaNeutralOrderType extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final DeltaNeutralOrderType INSTANCE = new DeltaNeutralOrderType();

    public DeltaNeutralOrderType() {
    }
}
