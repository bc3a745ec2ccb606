/*
 * Base for tables whose per-row features follow their columns. Subclasses supply the layout, the
 * columns and a way to run a RowApplier over every row. hasAnyColumn answers column checks from
 * those columns.
 */
package jtable.row;

import jclient.RowApplier;

import jcolumn.Columns;
import jcolumn.Layout;

/**
 * A table whose rows subscribe per-row features according to the columns it shows: it gives its
 * layout and columns, and runs an applier over all its rows.
 */
public abstract class SearchEntry {

    /** Switch that makes the feature sync skip its optional checks. */
    public static boolean skipChecks;

    public abstract Layout getLayout();

    public abstract Columns getColumns();

    /** Runs the applier on every row of the table. */
    public abstract void applyToRows(RowApplier applier);

    /** Whether the table shows a column of one of the ids (or of the given column group). */
    public boolean hasAnyColumn(int... ids) {
        Columns columns = getColumns();
        // A null Columns counts as showing none, so the answer is false instead of a failure.
        return columns != null && columns.hasAnyColumn(ids);
    }
}
