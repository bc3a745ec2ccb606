/*
 * Stateless, non-instantiable helper that writes a cross type into an order's attributes.
 */
package norrivio.attribs.cross;

import jclient.OrderCreator;

import jfix.FixCrossType;

import norrivio.attribs.CrossType;

/**
 * Sets the cross attributes of an order being created.
 */
public final class CrossAttributes {
    private CrossAttributes() {
    }

    /** Makes the order a cross of the given type. */
    public static void setCrossType(OrderCreator order, FixCrossType type) {
        // The value is set on what copy() returns, not on CrossType.INSTANCE itself, and that
        // attribute is then handed to replace.
        CrossType crossType = (CrossType) CrossType.INSTANCE.copy();
        crossType.setValue(type);
        order.getAttributes().replace(crossType);
    }
}
