/*
 * A string attribute naming the unit of the preset scale profit offset, with one shared prototype
 * in INSTANCE.
 */
package norrivio.attribs.orderdef;

import norrivio.StringAttribute;

/**
 * The unit of the preset scale profit offset.
 */
public class ScaleProfitOffsetUnit extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleProfitOffsetUnit INSTANCE = new ScaleProfitOffsetUnit();

    public ScaleProfitOffsetUnit() {
    }
}
