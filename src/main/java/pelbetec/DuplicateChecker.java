/*
 * Order filter that accepts a selection model only when it reports it can be duplicated.
 */
package pelbetec;

import jclient.ActiveOrderFilter;
import jclient.SelectionModel;

/**
 * Passes only the orders whose selection model reports them as duplicatable.
 */
final class DuplicateChecker implements ActiveOrderFilter {
    @Override
    public boolean accept(SelectionModel item) {
        return item.isDuplicatable();
    }
}
