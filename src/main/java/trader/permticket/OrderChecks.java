/*
 * Holds static checks only, and the class cannot be instantiated.
 */
package trader.permticket;

import jclient.SelectionModel;

/**
 * Checks on an order before the permanent ticket takes it.
 */
public final class OrderChecks {

    private OrderChecks() {
    }

    /** Whether the ticket's flow line can edit the order: a single (non-combo) order not done yet. */
    public static boolean isLineEditable(SelectionModel order) {
        // The conditions short-circuit from left to right, so isCombo and isEditable are asked
        // only of a non-empty order.
        return !SelectionModel.isEmpty(order) && !SelectionModel.isCombo(order) && order.isEditable();
    }
}
