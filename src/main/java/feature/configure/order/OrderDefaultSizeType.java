/*
 * Lists the ways an order default's size can be chosen. Each constant shows its tag's text through
 * toString and is saved as the tag's key through toSafeString. The two static valueOf methods
 * convert to and from ordinals, with DEFAULT as the fallback in both directions.
 */
package feature.configure.order;

import jxmlable.ISafeEnumXmlable;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public enum OrderDefaultSizeType implements ISafeEnumXmlable {

    DEFAULT(LabelKeys.SIZE_DEFAULT),
    ABSOLUTE(LabelKeys.SIZE_ABSOLUTE),
    PARENT_ORDER(LabelKeys.SIZE_PARENT_ORDER);
    
    /**
     * Tag that supplies both the display text and the saved key.
     */
    private final ActionGroup m_tag;
    
    // Types offered for selection; PARENT_ORDER is not among them.
    public static final OrderDefaultSizeType[] ALL_TYPES = {
        DEFAULT, ABSOLUTE
    };
    
    private OrderDefaultSizeType(ActionGroup tag) {
        m_tag = tag;
    }

    @Override
    public String toString() {
        return m_tag.getText();
    }
    
    /**
     * Gives a null type DEFAULT's ordinal, 0, unless OrderRule.disabled is set; a non-null type
     * gives its own ordinal, for example 1 for ABSOLUTE.
     */
    public static int valueOf(OrderDefaultSizeType type) {
        boolean disabled = OrderRule.disabled;
        OrderDefaultSizeType orderDefaultSizeType;
        if (disabled) {
            orderDefaultSizeType = type;
        } else if (type == null) {
            orderDefaultSizeType = DEFAULT;
        } else {
            return type.ordinal();
        }
        return orderDefaultSizeType.ordinal();
    }
    
    /**
     * Only ABSOLUTE's ordinal, 1, maps back to ABSOLUTE. Any other value, including PARENT_ORDER's
     * 2 or a negative number, yields DEFAULT.
     */
    public static final OrderDefaultSizeType valueOf(int flag) {
        if (flag == ABSOLUTE.ordinal())
            return ABSOLUTE;
        else
            return DEFAULT;
    }
    
    /**
     * Returns the safe text representation of this object.
     */
    @Override
    public String toSafeString() {
        return m_tag.getKey();
    }

}
