/*
 * Builds and holds one side's column setup: split seeds both sides from a layout, addColumns and
 * addFilteredColumns extend a side, setColumnVisible records hidden ids, and getVisibleColumns
 * combines the ordered list with the hidden set when a side is drawn. Hidden columns stay in the
 * list, so showing one again puts it back in its place.
 */
package trader.common.data.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jcolumn.Column;
import jcolumn.ColumnFilter;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The columns of one side of a paired table, in the order shown, and the column ids hidden on
 * that side.
 */
public class TableSpec {
    /**
     * Column order as shown; hidden columns stay in it.
     */
    private final List<Column> columns = new ArrayList<Column>();
    /**
     * Hidden column ids; a set, so repeated hides or shows of one id change nothing.
     */
    private final Set<Integer> hidden = new HashSet<Integer>();

    /**
     * The two sides of a paired table over the layout: both get the layout's columns the filter
     * accepts, the left in the layout's order, the right in reverse order when mirrored (so the
     * two sides meet in the middle).
     */
    public static TableSpec[] split(PairedTableModel model, Layout layout, boolean mirrored, ColumnFilter shared) {
        TableSpec left = new TableSpec();
        TableSpec right = new TableSpec();
        // Both sides get the same Column objects, in one pass.
        for (Column column : layout.getColumns()) {
            if (shared.accept(column)) {
                left.columns.add(column);
                right.columns.add(column);
            }
        }
        if (mirrored) {
            // Only the right side is reversed: layout A, B, C gives left A, B, C and right C, B,
            // A.
            Collections.reverse(right.columns);
        }
        return new TableSpec[] { left, right };
    }

    public void setColumnVisible(int id, boolean visible) {
        if (visible) {
            hidden.remove(id);
        } else {
            hidden.add(id);
        }
    }

    public void addColumns(ColumnGroup group) {
        columns.addAll(group.getColumns());
    }

    /** Adds the columns the filter accepts; at the front (next to the middle) when first. */
    public void addFilteredColumns(PairedTableModel model, Columns from, boolean first, ColumnFilter filter, Layout layout) {
        List<Column> chosen = new ArrayList<Column>();
        for (Column column : from) {
            // Columns already on this side are skipped, so a second call with the same input adds
            // nothing.
            if (filter.accept(column) && !columns.contains(column)) {
                chosen.add(column);
            }
        }
        // With columns X, Y and chosen A, B: first gives A, B, X, Y; otherwise X, Y, A, B.
        columns.addAll(first ? 0 : columns.size(), chosen);
    }

    /** The columns shown, leaving out the hidden ids. */
    public List<Column> getVisibleColumns() {
        // A fresh list each call, so changing it leaves the spec as it was.
        List<Column> shown = new ArrayList<Column>();
        for (Column column : columns) {
            if (!hidden.contains(column.getId())) {
                shown.add(column);
            }
        }
        return shown;
    }
}
