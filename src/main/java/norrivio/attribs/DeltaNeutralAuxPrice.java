/*
 * Double-valued order attribute; INSTANCE is one shared instance made at class load, and the
 * public constructor makes more.
 */
package norrivio.attribs;

import norrivio.DoubleAttribute;

/**
 * The auxiliary price of a delta-neutral order's hedge leg.
 */
public class DeltaNeutralAuxPrice extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final DeltaNeutralAuxPrice INSTANCE = new DeltaNeutralAuxPrice();

    public DeltaNeutralAuxPrice() {
    }
}
