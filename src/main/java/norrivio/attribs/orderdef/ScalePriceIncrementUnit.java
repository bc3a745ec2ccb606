/*
 * A string attribute naming the unit of the preset scale price increment; INSTANCE is its shared
 * prototype.
 */
package norrivio.attribs.orderdef;

import norrivio.StringAttribute;

/**
 * The unit of the preset scale price increment.
 */
public class ScalePriceIncrementUnit extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScalePriceIncrementUnit INSTANCE = new ScalePriceIncrementUnit();

    public ScalePriceIncrementUnit() {
    }
}
