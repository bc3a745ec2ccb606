/*
 * String order attribute with a shared INSTANCE; the routed id is stored as given.
 */
package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The id the order was routed under.
 */
public class RoutedOrderId extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final RoutedOrderId INSTANCE = new RoutedOrderId();

    public RoutedOrderId() {
    }
}
