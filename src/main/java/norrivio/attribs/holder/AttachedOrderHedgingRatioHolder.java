/*
 * Double holder attribute for an attached hedge order's ratio; INSTANCE is its shared prototype.
 */
package norrivio.attribs.holder;

import norrivio.DoubleAttribute;

/**
 * Holds the hedging ratio of an attached hedge order.
 */
public class AttachedOrderHedgingRatioHolder extends DoubleAttribute {
    private static final long serialVersionUID = 1L;

    public static final AttachedOrderHedgingRatioHolder INSTANCE = new AttachedOrderHedgingRatioHolder();

    /** The same prototype as INSTANCE, under the name the order rules use. */
    public static final AttachedOrderHedgingRatioHolder ATTRIBUTE = INSTANCE;

    /**
     * Protected, so only this package and subclasses can create further instances.
     */
    protected AttachedOrderHedgingRatioHolder() {
    }
}
