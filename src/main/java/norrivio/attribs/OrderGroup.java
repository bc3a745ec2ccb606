/*
 * String order attribute for an allocation group, with one shared INSTANCE and no added behaviour.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The advisor group an order is allocated to.
 */
public class OrderGroup extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final OrderGroup INSTANCE = new OrderGroup();

    public OrderGroup() {
    }
}
