/*
 * Boolean order attribute whose shared instance is named INSTANCE; it adds nothing to
 * BooleanAttribute.
 */
package norrivio.attribs;

import norrivio.BooleanAttribute;

/**
 * Sends the order only as an auction imbalance order.
 */
public class ImbalanceOnly extends BooleanAttribute {
    private static final long serialVersionUID = 1L;

    public static final ImbalanceOnly INSTANCE = new ImbalanceOnly();

    public ImbalanceOnly() {
    }
}
