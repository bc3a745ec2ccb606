/*
 * A double attribute for the offset of a scale order's profit-taking orders, shared as INSTANCE.
 */
package norrivio.attribs.scale;

import norrivio.DoubleAttribute;

/**
 * The offset of a scale order's profit-taking orders.
 */
public class ScaleProfitOffset extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final ScaleProfitOffset INSTANCE = new ScaleProfitOffset();

    public ScaleProfitOffset() {
    }
}
