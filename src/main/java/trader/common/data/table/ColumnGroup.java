/*
 * Bundles a PairedTableModel and a Layout with a column list that starts with the one column
 * passed in; nothing here adds more columns, and callers only get a read-only view of the list.
 */
package trader.common.data.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * Columns that go into one side of a paired table together (e.g. the description column between
 * the calls and the puts), with the model and layout they were made for.
 */
public class ColumnGroup {
    private final PairedTableModel model;
    private final List<Column> columns = new ArrayList<Column>();
    private final Layout layout;

    public ColumnGroup(PairedTableModel model, Column column, Layout layout) {
        this.model = model;
        this.layout = layout;
        columns.add(column);
    }

    public List<Column> getColumns() {
        // The view reflects the group's own list, but it throws on any attempt to change it.
        return Collections.unmodifiableList(columns);
    }

    public PairedTableModel getModel() {
        return model;
    }

    public Layout getLayout() {
        return layout;
    }
}
