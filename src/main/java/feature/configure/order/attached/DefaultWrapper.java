/*
 * RuntimeFlags callback that ignores the container and adds each target it is applied to as an
 * entry of the OrderGroup it was built with.
 */
package feature.configure.order.attached;

import jclient.SelectionModel;

import trader.order.OrderGroup;
import trader.order.RuntimeFlags;

/**
 * Collects each attached order made into the group (Account validates the group before the orders
 * are attached).
 */
class DefaultWrapper implements RuntimeFlags {
    final OrderGroup group;

    DefaultWrapper(OrderGroup group) {
        this.group = group;
    }

    @Override
    public void apply(SelectionModel container, SelectionModel target) {
        group.addEntry(target);
    }
}
