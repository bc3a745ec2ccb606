/*
 * A double attribute for the preset scale profit offset; INSTANCE holds a shared prototype and the
 * constructor is public.
 */
package norrivio.attribs.orderdef;

import norrivio.DoubleAttribute;

/**
 * The preset profit offset of scale orders.
 */
public class ScaleProfitOffsetDefault extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleProfitOffsetDefault INSTANCE = new ScaleProfitOffsetDefault();

    public ScaleProfitOffsetDefault() {
    }
}
