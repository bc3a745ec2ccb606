/*
 * Lists a Layout's own columns, then one factory column for each class the layout lacks, for a
 * column chooser. Ticking, unticking and moving rows edit the layout's Columns at once while items
 * follows along, and list events tell the chooser to repaint. reload must run whenever the layout
 * changed elsewhere.
 */
package feature.configure.data_holders.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.ColumnChooserModel;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The column chooser's list of a layout: the layout's columns in their order, then the other
 * columns its kind can show (its column factory's). A column is ticked while the layout has it:
 * ticking one puts it in the layout after the ticked columns above it in the list, unticking takes
 * it out; the layout's columns move up and down among themselves. The page applies the layout when
 * the settings are applied.
 */
class LayoutColumnsModel extends AbstractListModel<Object> implements ColumnChooserModel {
    private static final long serialVersionUID = 1L;

    private final Layout layout;
    private final List<Column> items = new ArrayList<Column>();

    LayoutColumnsModel(Layout layout) {
        this.layout = layout;
        reload();
    }

    /** Lists the layout's columns and the other columns of its kind (those of a class the layout has not) again. */
    void reload() {
        int old = items.size();
        items.clear();
        // The removal is announced before new rows are added, so listeners never see indices past
        // the cleared list.
        if (old > 0)
            fireIntervalRemoved(this, 0, old - 1);
        items.addAll(layout.getColumns());
        for (Column column : layout.getColumnFactory().getAllColumns()) {
            // Factory columns are matched to the layout's by class, so no class is listed twice;
            // the extras are marked unshown.
            if (!hasColumnOf(column.getClass())) {
                column.setShown(false);
                items.add(column);
            }
        }
        if (!items.isEmpty())
            fireIntervalAdded(this, 0, items.size() - 1);
    }

    private boolean hasColumnOf(Class<?> type) {
        for (Column column : layout.getColumns())
            if (column.getClass() == type)
                return true;
        return false;
    }

    private boolean inLayout(Column column) {
        for (Column c : layout.getColumns())
            if (c == column)
                return true;
        return false;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return items.get(index);
    }

    @Override
    public void toggleColumn(int index) {
        Column column = items.get(index);
        Columns columns = layout.getColumns();
        if (inLayout(column)) {
            columns.remove(columns.indexOf(column));
            column.setShown(false);
        } else {
            // The new column goes after every ticked row above it; e.g. with rows A(in), B(in),
            // C(out), D(out), ticking D counts two and inserts D at layout index 2, while D keeps
            // row 3.
            int at = 0;
            for (int i = 0; i < index; i++)
                if (inLayout(items.get(i)))
                    at++;
            column.setShown(true);
            columns.add(at, column);
            // init runs after the column is in the layout, with its final position.
            column.init(ClientApp.getInstance(), layout, at);
        }
        fireContentsChanged(this, index, index);
    }

    @Override
    public boolean moveColumnUp(int index) {
        return move(index, index - 1);
    }

    @Override
    public boolean moveColumnDown(int index) {
        return move(index, index + 1);
    }

    /** Swaps two neighbouring columns of the layout; false unless both are in it. */
    private boolean move(int from, int to) {
        // A move is refused if either row is outside the layout, so unticked rows never change
        // order and a ticked row stops at an unticked neighbour.
        if (to < 0 || to >= items.size() || !inLayout(items.get(from)) || !inLayout(items.get(to)))
            return false;
        Columns columns = layout.getColumns();
        // The layout moves first, using the neighbour's current layout index; then the rows swap,
        // so items and the layout keep the same relative order.
        columns.moveColumn(items.get(from), columns.indexOf(items.get(to)));
        Collections.swap(items, from, to);
        fireContentsChanged(this, Math.min(from, to), Math.max(from, to));
        return true;
    }

    @Override
    public boolean setColumnShownById(int id, boolean shown) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                // Only the first row with the id is looked at, and it is toggled only when its
                // state differs; true means the id was found, not that anything changed.
                if (inLayout(items.get(i)) != shown)
                    toggleColumn(i);
                return true;
            }
        }
        return false;
    }
}
