package trader.common.hotkey;

import jalrotor.def.AccountSpec;

import jclient.Contract;
import jclient.SelectionModel;

import trader.order.EditorType;
import trader.order.proc.OrderProcessor;

/**
 * A window holding a table that opens orders for the contracts picked in it (e.g. closing orders
 * for portfolio positions).
 */
public interface OrderHandler {

    /**
     * Opens an order for each contract in the account, in the given editor; each order is handed
     * to the processor. The template, when given, is the order whose values the new ones copy.
     */
    void openOrders(AccountSpec account, Contract[] contracts, boolean transmit, EditorType editor,
            SelectionModel template, OrderProcessor processor);
}
