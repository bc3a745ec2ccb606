/*
 * Holds the syvivio.OrderType a pegged order is based on, as the object itself.
 */
package norrivio.attribs;

import norrivio.Attribute;

import syvivio.OrderType;

/**
 * The order type a pegged order is based on; unset for orders that are not pegged.
 */
public class BaseOrderType extends Attribute<OrderType> {
    private static final long serialVersionUID = 1L;

    /**
     * The prototype Attributes copies when it stores a base order type.
     */
    public static final BaseOrderType INSTANCE = new BaseOrderType();

    public BaseOrderType() {
    }
}
