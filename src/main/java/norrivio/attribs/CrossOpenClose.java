/*
 * An enum attribute for the counterparty's open or close side of a cross order.
 */
package norrivio.attribs;

import norrivio.EnumAttribute;

/**
 * Whether the counterparty side of a cross order opens or closes a position.
 */
public class CrossOpenClose extends EnumAttribute {
    private static final long serialVersionUID = 1L;

    public static final CrossOpenClose INSTANCE = new CrossOpenClose();

    public CrossOpenClose() {
        // No default, so an unset value reads as null.
        super(null);
    }
}
