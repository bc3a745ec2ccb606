/*
 * Attribute typed to HedgingTypeEnum in which a null value and NONE both mean unhedged; isHedging
 * applies that rule to an order's attribute set.
 */
package norrivio.attribs.hedging;

import jclient.SelectionModel;

import norrivio.Attribute;
import norrivio.Attributes;

/**
 * The hedging type of an order; an order without it is not hedged.
 */
public class HedgingType extends Attribute<HedgingTypeEnum> {
    private static final long serialVersionUID = 1L;

    public static final HedgingType INSTANCE = new HedgingType();

    public HedgingType() {
    }

    public HedgingTypeEnum getHedgingType() {
        HedgingTypeEnum type = getValue();
        // Null maps to NONE, so a value set through setHedgingType(null) later reads as NONE.
        return type == null ? HedgingTypeEnum.NONE : type;
    }

    public void setHedgingType(HedgingTypeEnum type) {
        setValue(type);
    }

    @Override
    public HedgingTypeEnum getDefaultValue() {
        return HedgingTypeEnum.NONE;
    }


    /** Whether the order has a hedging type other than NONE. */
    public static boolean isHedging(SelectionModel order) {
        Attributes attributes = order.getAttributes();
        // A missing attribute set and a missing HedgingType attribute both give false.
        HedgingType type = attributes == null ? null : attributes.find(HedgingType.class);
        return type != null && type.getHedgingType() != HedgingTypeEnum.NONE;
    }
}
