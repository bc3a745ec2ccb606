/*
 * Layout table model in which every row holds two RowItems: the left item in the base model's row
 * list and the right item at the same index in rights. Both lists must always grow, shrink and
 * reorder together. setSides builds a layout of the left columns, then the right ones, and records
 * leftCount; getRowObject compares a column with leftCount to pick the item. Inserts record their
 * items in lastInserted for a later subscribeRows, and reset, clearData and destroy unsubscribe
 * both items of every row.
 */
package trader.common.data.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTable;

import jclient.Contract2;
import jclient.RowItem;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

import qmor.tickdot.TableProvider;

/**
 * The rows of a paired table: each row holds a left and a right row item (e.g. the call and the
 * put of one strike); the columns of the left side show the left item, those of the right side
 * the right item. The left items are the view's rows, the right ones are kept beside them.
 */
public class PairedTableModel extends LayoutTableModel implements TableProvider, SourceTableModel {
    private static final long serialVersionUID = 1L;

    private final PairedTable table;
    private final List<RowItem> rights = new ArrayList<RowItem>();
    /**
     * The items of the latest insert, left then right for each row; each insert replaces the list,
     * and clearData empties it.
     */
    private final List<RowItem> lastInserted = new ArrayList<RowItem>();
    /**
     * Model row indexes copied in by syncSelection and cleared by reset.
     */
    private final HashSet<Integer> selection = new HashSet<Integer>();
    /**
     * Number of left-side columns; the columns at indexes 0 to leftCount - 1 show the left item.
     */
    private int leftCount;
    private int focusRow = -1;
    private int focusColumn = -1;
    private boolean frozen;

    public PairedTableModel(PairedTable table) {
        super(table.getColumnModel(), ActiveOrdersMode.DEFAULT, false);
        this.table = table;
        // Registering with the table lets its applySpecs, updateView, clear and shutdown act on
        // this model.
        table.setModel(this);
    }

    /** Shows the left columns, then the right ones. */
    void setSides(List<Column> left, List<Column> right) {
        // A new Layout named like the table's own is built on each call, so the model's previous
        // columns are replaced, not extended.
        Layout layout = new Layout(table.getColumnModel().getName());
        layout.getColumns().addAll(left);
        layout.getColumns().addAll(right);
        leftCount = left.size();
        setLayout(layout);
    }

    /** Whether both sides have columns. */
    public boolean isPaired() {
        // Example: 3 left columns out of 7 are paired; 0 left columns, or all 7 on the left, are
        // not.
        return leftCount > 0 && leftCount < getColumnCount();
    }

    /** Maps a column to the layout's own column of its id. */
    public PairedTable getColumnMap() {
        return table;
    }

    /** The table column of the view column. */
    public DataColumn getColumnEntry(int column) {
        // A new DataColumn is made on every call; a missing column gives a null Column and a null
        // id.
        Column c = getColumnAt(column, -1);
        return new DataColumn(column, c, c == null ? null : c.getId());
    }

    @Override
    public RowItem getRowObject(int row, int column) {
        // Rows out of range give null; columns below leftCount read the left list, and all others
        // read rights at the same row.
        if (row < 0 || row >= getRowCount()) return null;
        return column < leftCount ? getRows().getRow(row) : rights.get(row);
    }

    @Override
    public RowItem getRowItem(int row) {
        return getRowObject(row, 0);
    }

    /** The row item shown in the cell. */
    public RowItem getCell(int row, int column) {
        return getRowObject(row, column);
    }

    public RowItem getItem(int row, int column) {
        return getRowObject(row, column);
    }

    /** The column shown in the cell of the item. */
    public Column getColumn(int column, int row, RowItem item) {
        return getColumnAt(column, row);
    }

    /** The cell with the focus (model coordinates); -1 for none. */
    public int getFocusRow() {
        return focusRow;
    }

    public int getFocusColumn() {
        return focusColumn;
    }

    public void setFocus(int row, int column) {
        focusRow = row;
        focusColumn = column;
    }

    /** A frozen table takes no new rows. */
    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** Puts a row of the two items at the index (at the end when past it); returns its index. */
    public int insertRows(RowItem left, RowItem right, int index) {
        // A negative index, or one past the end, appends. Example: with 4 rows, index 9 puts the
        // new row at 4.
        int at = index < 0 || index > getRowCount() ? getRowCount() : index;
        getRows().add(at, left);
        rights.add(at, right);
        lastInserted.clear();
        lastInserted.add(left);
        lastInserted.add(right);
        fireTableRowsInserted(at, at);
        return at;
    }

    /** Puts a row a pair of values from the two lists at the index on; returns the first index. */
    public int insertRows(List<?> lefts, List<?> rights, int index) {
        int at = index < 0 || index > getRowCount() ? getRowCount() : index;
        List<RowItem> added = new ArrayList<RowItem>();
        // Extra values in the longer list are ignored; each pair becomes one row, at consecutive
        // indexes starting from at.
        for (int i = 0; i < Math.min(lefts.size(), rights.size()); i++) {
            RowItem left = rowOf(lefts.get(i), true);
            RowItem right = rowOf(rights.get(i), false);
            getRows().add(at + i, left);
            this.rights.add(at + i, right);
            added.add(left);
            added.add(right);
        }
        lastInserted.clear();
        lastInserted.addAll(added);
        if (!added.isEmpty()) {
            // added holds two items per row, so added.size() / 2 rows were inserted. Example: 3
            // pairs at index 5 give an added.size() of 6 and an insert event for rows 5 to 7.
            fireTableRowsInserted(at, at + added.size() / 2 - 1);
        }
        return at;
    }

    /** The row item of a value: itself, a row of a contract, the call (left) or put (right) of an option pair. */
    protected RowItem rowOf(Object value, boolean left) {
        if (value instanceof trader.option.data.OptionPair) {
            trader.option.data.OptionPair pair = (trader.option.data.OptionPair) value;
            // An OptionPair is unwrapped to its call for the left side and its put for the right
            // side, then converted again.
            return rowOf(left ? pair.getCall() : pair.getPut(), left);
        }
        if (value instanceof RowItem) return (RowItem) value;
        // Any other value, including null, becomes an empty RowItem; it gets a contract only when
        // the value is a Contract2.
        RowItem row = new RowItem(null);
        if (value instanceof Contract2) row.setContract((Contract2) value);
        return row;
    }

    /** Puts the rows in the order of their left items. */
    public void sortRows(java.util.Comparator<RowItem> order) {
        List<RowItem[]> pairs = new ArrayList<RowItem[]>();
        for (int i = 0; i < getRowCount(); i++) {
            pairs.add(new RowItem[] { getRows().getRow(i), rights.get(i) });
        }
        // Pairs are sorted as units so each right item stays beside its left one; List.sort is
        // stable, so rows with equal left items keep their order.
        pairs.sort((a, b) -> order.compare(a[0], b[0]));
        getRows().clear();
        rights.clear();
        for (RowItem[] pair : pairs) {
            getRows().add(pair[0]);
            rights.add(pair[1]);
        }
        fireTableDataChanged();
    }

    /** The row asks for its market data. */
    public void subscribeRow(RowItem row) {
        // Items that decline market data, such as EmptyRowData, are not subscribed.
        if (row.wantsMarketData()) row.subscribe();
    }

    /** The rows inserted last ask for their market data. */
    public void subscribeRows(List<?> values) {
        for (RowItem row : lastInserted) {
            subscribeRow(row);
        }
    }

    /** The index of the first row whose left or right item the filter accepts; -1 for none. */
    public int findRow(RowFilter filter) {
        for (int i = 0; i < getRowCount(); i++) {
            // The left item is tested before the right one, and the first matching row index wins.
            if (filter.accept(getRows().getRow(i)) || filter.accept(rights.get(i))) return i;
        }
        return -1;
    }

    public void refreshRow(int row) {
        if (row < 0 || row >= getRowCount()) return;
        getRows().getRow(row).refresh();
        rights.get(row).refresh();
        fireTableRowsUpdated(row, row);
    }

    public void refreshRows() {
        for (int i = 0; i < getRowCount(); i++) {
            getRows().getRow(i).refresh();
            rights.get(i).refresh();
        }
        fireTableDataChanged();
    }

    /** Reads the rows again. */
    public void reload() {
        refreshRows();
    }

    /** Draws the table again with the current columns. */
    public void refreshView() {
        // The structure event comes first; LayoutTable listeners then lay out their columns again
        // from the model's current layout.
        fireTableStructureChanged();
        for (javax.swing.event.TableModelListener listener : getTableModelListeners()) {
            if (listener instanceof LayoutTable) {
                ((LayoutTable) listener).columnLayout(getLayout());
            }
        }
    }

    /** Whether the table has rows. */
    public boolean isLoaded() {
        return getRowCount() > 0;
    }

    /** Whether the table can be shown (a subclass waits on its data). */
    public boolean isReady() {
        return true;
    }

    /** The rows stop their market data and the selection is forgotten. */
    public void reset() {
        for (int i = 0; i < getRowCount(); i++) {
            getRows().getRow(i).unsubscribe();
            rights.get(i).unsubscribe();
        }
        selection.clear();
    }

    /** Drops the rows. */
    public void clearData() {
        // Market data is stopped before the lists are cleared, while both items are still
        // reachable.
        for (int i = 0; i < getRowCount(); i++) {
            getRows().getRow(i).unsubscribe();
            rights.get(i).unsubscribe();
        }
        getRows().clear();
        rights.clear();
        lastInserted.clear();
        fireTableDataChanged();
    }

    @Override
    public void destroy() {
        // reset runs first, so both sides unsubscribe before the base class tears down.
        reset();
        rights.clear();
        super.destroy();
    }

    /** Sets up a table showing one side (a subclass adds its own renderers or listeners). */
    protected void configureTable(JTable table, Component component) {
    }

    /** The rows selected on the source side; the other side follows them. */
    protected void syncSelection(HashSet<Integer> selected, SourceTableModel source, int firstRow, int lastRow) {
        // The previous selection is replaced and the first row becomes the focus row; the focus
        // column is left as it was.
        selection.clear();
        selection.addAll(selected);
        focusRow = firstRow;
    }
}
