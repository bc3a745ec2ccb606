/*
 * A double attribute for an offset in basis points, shown as text with an empty string for unset.
 */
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

    /** The basis point value of the order as text (empty when unset). */
    public String format(double value, jclient.SelectionModel model) {
        // Double.MAX_VALUE, the unset marker, gives ""; any other value gives String.valueOf, so
        // 2.5 gives "2.5".
        return value == Double.MAX_VALUE ? "" : String.valueOf(value);
    }
}
