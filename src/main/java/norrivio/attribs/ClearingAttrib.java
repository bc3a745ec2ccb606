/*
 * Holds an order's Clearing, reading IB when unset through both getClearing and getDefaultValue.
 */
package norrivio.attribs;

import norrivio.Attribute;

/**
 * The clearing intent of an order.
 */
public class ClearingAttrib extends Attribute<Clearing> {
    private static final long serialVersionUID = 1L;

    /** The clearing an order gets when nothing else is chosen. */
    public static final Clearing DEFAULT = Clearing.IB;

    /**
     * Same constant as DEFAULT under a second name.
     */
    public static final Clearing DEFAULT_CLEARING = DEFAULT;

    public static final ClearingAttrib INSTANCE = new ClearingAttrib();

    public ClearingAttrib() {
    }

    public Clearing getClearing() {
        Clearing clearing = getValue();
        // An unset value reads as IB.
        return clearing == null ? DEFAULT_CLEARING : clearing;
    }

    public void setClearing(Clearing clearing) {
        setValue(clearing);
    }

    @Override
    public Clearing getDefaultValue() {
        return DEFAULT_CLEARING;
    }

}
