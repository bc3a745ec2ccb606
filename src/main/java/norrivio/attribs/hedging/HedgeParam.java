/*
 * String order attribute whose parameter text is stored as given, with a shared INSTANCE.
 */
package norrivio.attribs.hedging;

import norrivio.StringAttribute;

/**
 * The parameter of an order's hedge (such as its ratio).
 */
public class HedgeParam extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final HedgeParam INSTANCE = new HedgeParam();

    public HedgeParam() {
    }
}
