/*
 * Order type checks for order commands; hasAuxPrice is true exactly when OrderType.isStopAuxType
 * accepts the type.
 */
package trader.common;

import syvivio.OrderType;

/**
 * Order type questions asked by the order commands.
 */
public final class OrderTypes {

    private OrderTypes() {
    }

    /** @return true for the types priced by an aux price besides the limit price */
    public static boolean hasAuxPrice(OrderType type) {
        return OrderType.isStopAuxType(type);
    }
}
