/*
 * String order attribute with a shared INSTANCE; the reference text is stored as given, with no
 * checks here.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The user's reference text of the order.
 */
public class OrderRef extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final OrderRef INSTANCE = new OrderRef();

    public OrderRef() {
    }
}
