/*
 * String order attribute with a shared INSTANCE; it adds nothing to StringAttribute.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The account an order is placed for.
 */
public class OrderAccount extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final OrderAccount INSTANCE = new OrderAccount();

    public OrderAccount() {
    }
}
