/*
 * Order factory that accepts a selected item only when that item reports itself active; inactive
 * items are passed over.
 */
package pelbetec;

import jclient.OrderFactory;
import jclient.SelectionModel;

/**
 * Stop limit orders are placed only for active orders.
 */
final class PhSelectionFilter implements OrderFactory {
    @Override
    public boolean accept(SelectionModel item) {
        return item.isActive();
    }
}
