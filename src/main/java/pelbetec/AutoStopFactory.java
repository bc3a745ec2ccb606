/*
 * Order filter that accepts a selected item only when the item reports itself active.
 */
package pelbetec;

import jclient.OrderFactory;
import jclient.SelectionModel;

/**
 * Auto stop orders are placed only for active orders.
 */
final class AutoStopFactory implements OrderFactory {
    @Override
    public boolean accept(SelectionModel item) {
        return item.isActive();
    }
}
