/*
 * Gives a fresh ArrayList copy of the order columns, so callers may change it without changing
 * OrderColumns.INSTANCE.
 */
package qmor.additionalparams;

import java.util.ArrayList;
import java.util.Collection;

import jcolumn.Column;
import jcolumn.OrderColumns;

/**
 * Every order column the additional parameters table may show.
 */
final class AllColumns {
    private AllColumns() {
    }

    static Collection<Column> all() {
        return new ArrayList<Column>(OrderColumns.INSTANCE);
    }
}
