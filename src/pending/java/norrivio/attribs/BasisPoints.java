package norrivio.attribs;

import norrivio.DoubleAttribute;

/**
 * A price offset in basis points.
 */
public class BasisPoints extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final BasisPoints INSTANCE = new BasisPoints();

    public BasisPoints() {
    }
}
