/*
 * Order filter that accepts a selection model only when it reports itself active.
 */
package pelbetec;

import jclient.ActiveOrderFilter;
import jclient.SelectionModel;

/**
 * Passes only the active orders, the ones that can be deactivated.
 */
final class DeactivatableOrderFilter implements ActiveOrderFilter {
    @Override
    public boolean accept(SelectionModel item) {
        return item.isActive();
    }
}
