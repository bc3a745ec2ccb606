/*
 * Shows a scanner page through a layout table model and keeps the last selected rows across
 * refreshes. A listener records every non-empty selection as row objects. After an update,
 * restoreSelectionAndCellEditor selects again those rows still in the model, by their new view
 * index. The column update hooks all end in layoutChanged. Sorting is off unless a subclass
 * enables it, and it uses a sorter made once and kept on the model. Rendering passes each cell to
 * onRender, which paints selected rows in the selection colours.
 */
package scanner;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import belvalio.ScannerContent;

import jclient.PageTableModel;
import jclient.RowItem;
import jclient.popup.PopupAdapter;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.TickerColumns;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.PageSorter;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import jtable.basic.BasicTableHeader;
import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

import pelbetec.selection.Context;

/**
 * The table of a scanner's results: the rows of its page under the columns of its layout. It
 * keeps the last selection so a refresh of the rows (which clears the table's selection) does not
 * lose it, and gives its subclasses hooks for the scanner's own columns, sorting and painting.
 */
public class ScannerTable extends LayoutTable implements ScannerTabTable {

    private final ScannerTabable m_tabable;
    /**
     * True by default; it is only read back through isHeaderColumnConfigSupported.
     */
    private boolean m_headerColumnConfig = true;
    private boolean m_disposed;
    /**
     * Holds model rows, not indexes, so they can be found again after a refresh reorders or drops
     * rows; emptied by onReset and destroy.
     */
    private final List<RowItem> m_lastSelection = new ArrayList<RowItem>();

    /** The result table of a panel, over the panel's page. */
    public ScannerTable(PageTableModel page, ScannerTableModel owner) {
        m_tabable = owner; // before super: the layout it applies asks subclasses for the tabable
        super(layoutModelOf(page));
        // Both constructors register the listener, so m_lastSelection follows the user's selection
        // from the start.
        getSelectionModel().addListSelectionListener(this::selectionChanged);
    }

    /** A table of a tab, over a new page with the layout's columns. */
    public ScannerTable(Layout layout, ScannerTabable tabable) {
        m_tabable = tabable;
        // This table gets a fresh model built from the layout rather than an existing page.
        super(new LayoutTableModel(layout, ActiveOrdersMode.DEFAULT, false));
        getSelectionModel().addListSelectionListener(this::selectionChanged);
    }

    private static LayoutTableModel layoutModelOf(PageTableModel page) {
        // A ScannerPageModel is a LayoutTableModel and is used directly; any other page is
        // replaced by a new model built from its layout.
        return page instanceof LayoutTableModel ? (LayoutTableModel) page
                : new LayoutTableModel(page.getLayout(), ActiveOrdersMode.DEFAULT, false);
    }

    private void selectionChanged(ListSelectionEvent e) {
        // Events fired while the value is still adjusting, as during a drag, are skipped, so one
        // change is reported once it settles.
        if (!e.getValueIsAdjusting()) {
            boolean empty = getSelectionModel().isSelectionEmpty();
            onSelectionChanged(this, getSelectionModel().getMinSelectionIndex(), getSelectionModel().getMaxSelectionIndex(), empty);
        }
    }

    /** The panel the table shows the results of. */
    public ScannerTabable tabable() {
        return m_tabable;
    }

    public ScannerTabable getTabable() {
        return m_tabable;
    }

    public PageTableModel page() {
        // The page is the layout model the table was built on.
        return layoutModel();
    }

    public Context getContext() {
        return layoutModel().getContext();
    }

    // ---- header

    /** Whether the header offers its popup to configure the columns. */
    public void supportHeaderColumnConfig(boolean supported) {
        m_headerColumnConfig = supported;
    }

    public boolean isHeaderColumnConfigSupported() {
        return m_headerColumnConfig;
    }

    protected BasicTableHeader createTableHeader() {
        return new BasicTableHeader(this);
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return createTableHeader();
    }

    /** Whether the user may widen the column: a resizable column may. */
    public boolean canIncreaseWidth(int columnToIncrease) {
        // Out-of-range indexes give false instead of throwing.
        return columnToIncrease >= 0 && columnToIncrease < getColumnModel().getColumnCount()
                && getColumnModel().getColumn(columnToIncrease).getResizable();
    }

    /**
     * A column was dragged; true when it now stands elsewhere than its place in the layout (the
     * order changed).
     */
    public boolean onColumnMove(int type, TableColumn column, MouseEvent event) {
        // The model and view indexes differ once the column has moved. For example, model column 2
        // dragged to view position 0 gives 0 != 2, which is true. A null column gives false.
        return column != null && convertColumnIndexToView(column.getModelIndex()) != column.getModelIndex();
    }

    // ---- popup

    /** The table's context menu (made by the page table once it is shown); none unless a subclass gives one. */
    @Override
    protected PopupAdapter createPopupAdapter() {
        return null;
    }

    // ---- columns of the scan

    /**
     * The scan results say which kinds of data the rows carry; the table lays its columns out
     * again for them.
     */
    public void updateScannerLayout(boolean hasNonComboData, boolean showNL, boolean showAX, boolean showUR) {
        layoutChanged();
    }

    /** The scan's column groups changed: the table lays its columns out again. */
    protected void updateColumns(TickerColumns tickerColumns, ScannerContent currentScannerContent,
            boolean showInstrumentData, scanner.Columns columns24HrStats, scanner.Columns columnsHistData,
            scanner.Columns columnsFundamentals) {
        layoutChanged();
    }

    /** The scan type changed the columns it fills: the table lays its columns out again. */
    protected void updateSpecialColumns(TickerColumns tickerColumns, ScanType pair, boolean showInstrumentData) {
        layoutChanged();
    }

    /** Takes the ticker columns out of the layout (a scan with no ticker data). */
    protected void hideTickerColumns(TickerColumns tickerColumns) {
        // removeAll returns true only when some ticker column was in the layout, so the relayout
        // happens only on a real change; null is ignored.
        if (tickerColumns != null && columnLayout().getColumns().removeAll(tickerColumns)) {
            layoutChanged();
        }
    }

    /** The columns the table shows: those of its layout. */
    public Columns buildColumns() {
        return columnLayout().getColumns();
    }

    @Override
    public Layout getColumnLayout() {
        return columnLayout();
    }

    /** What is saved of the table's columns: the name of its column layout. */
    public String getLayoutState() {
        // The saved state is the name alone, so widths or an order changed in the table are not
        // part of it.
        return columnLayout().getName();
    }

    public void applyLayout(Layout layout) {
        columnLayout(layout);
    }

    @Override
    public void updateLayout() {
        layoutChanged();
    }

    @Override
    public void refresh() {
        layoutModel().fireTableDataChanged();
    }

    @Override
    public Component getComponent() {
        return this;
    }

    // ---- sorting

    /** Whether the rows can be sorted at all; scanner results keep the server's order unless a subclass says. */
    protected boolean isSortable() {
        // With this false, sortingPossible and sortingAllowed are false for every column.
        return false;
    }

    public boolean sortingPossible() {
        return isSortable();
    }

    public boolean sortingAllowed(SortableColumn column) {
        return sortingPossible();
    }

    protected PageSorter createPageSorter() {
        return new ColumnSorter(page(), this);
    }

    /** Puts the rows in the order of the table's sorter (made on first use). */
    public void sort() {
        // The sorter is made on first use and stored on the model, so later calls and other users
        // of the model reuse it; a sorter already set on the model is kept.
        Sorter sorter = layoutModel().getSorter();
        if (sorter == null) {
            sorter = createPageSorter();
            layoutModel().setSorter(sorter);
        }
        layoutModel().sortBy(sorter);
    }

    // ---- rendering and updates

    @Override
    public Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        // Out-of-range indexes give onRender a null row or column instead of throwing; view
        // indexes are converted to model indexes before the lookup.
        RowItem item = row >= 0 && row < getRowCount() ? layoutModel().getRow(convertRowIndexToModel(row), column) : null;
        Column col = column >= 0 && column < columnLayout().getColumns().size() ? columnLayout().getColumns().get(convertColumnIndexToModel(column)) : null;
        // Swing reuses one renderer component for many cells, so onRender must set every property
        // it changes on each call.
        onRender(this, c, item, col, row, column, hasFocus(), isRowSelected(row));
        return c;
    }

    /** A cell was rendered: a selected row shows the table's selection colours. */
    public void onRender(JTable table, Component comp, RowItem row, Column column, int rowIdx, int colIdx,
            boolean inFocus, boolean rowIsSelected) {
        if (rowIsSelected) {
            // Overrides the colours the renderer chose, so the selection shows even over custom
            // cell colours.
            comp.setBackground(table.getSelectionBackground());
            comp.setForeground(table.getSelectionForeground());
        }
    }

    /** The results were reset: nothing is selected any more. */
    protected void onReset() {
        // Clearing the kept rows first stops a later restore from selecting rows of the reset
        // results.
        m_lastSelection.clear();
        clearSelection();
    }

    /** A scan update was shown: the selection the refresh cleared is put back. */
    public void notifyUpdateCompleted() {
        // Restores the selection before repainting, so the update is painted with the selection
        // back.
        restoreSelectionAndCellEditor();
        repaint();
    }

    /** The selection changed; a non-empty one is kept to be put back after a refresh. */
    public void onSelectionChanged(JTable table, int rowStart, int rowEnd, boolean empty) {
        // An empty selection, such as the one a refresh leaves, keeps the previous rows; that is
        // what lets them be restored.
        if (!empty) {
            m_lastSelection.clear();
            // The whole current selection replaces the kept rows, not just the changed range.
            for (int row : getSelectedRows()) {
                m_lastSelection.add(layoutModel().getRow(convertRowIndexToModel(row), 0));
            }
        }
    }

    // ---- selection kept over refreshes

    /** The row shown in the view row (for the view column). */
    public RowItem getRowItem(int row, int column) {
        return layoutModel().getRow(convertRowIndexToModel(row), column);
    }

    /** The values of the rows changed: the table shows them again. */
    public void fireTableDataChanged() {
        layoutModel().fireTableDataChanged();
    }

    public RowItem[] getSelectedRowObjects() {
        // Each view index is converted, and the row is read from column 0 of the model.
        int[] rows = super.getSelectedRows();
        RowItem[] items = new RowItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            items[i] = layoutModel().getRow(convertRowIndexToModel(rows[i]), 0);
        }
        return items;
    }

    /** The selected rows, or, when a refresh cleared the selection, the rows selected before it. */
    public RowItem[] getOrRestoreSelectedRowObjects(RowItem[] selected) {
        // A non-empty argument is returned as it is; only an empty or null one falls back to the
        // kept rows.
        if (selected != null && selected.length > 0) {
            return selected;
        }
        List<RowItem> kept = new ArrayList<RowItem>();
        for (RowItem item : m_lastSelection) {
            // Kept rows no longer in the model, such as rows dropped by the latest results, are
            // skipped.
            if (layoutModel().indexOf(item) >= 0) {
                kept.add(item);
            }
        }
        return kept.toArray(new RowItem[0]);
    }

    /** The selected table rows, or, when a refresh cleared the selection, those of the rows selected before it. */
    public int[] getOrRestoreSelectedRows(int[] selected) {
        if (selected != null && selected.length > 0) {
            return selected;
        }
        List<Integer> rows = new ArrayList<Integer>();
        for (RowItem item : m_lastSelection) {
            int index = layoutModel().indexOf(item);
            if (index >= 0) {
                // The model index is converted to a view index so a sorted view still selects the
                // right rows. For example, with rows A and B kept and B gone, the result is A's
                // view index alone.
                rows.add(convertRowIndexToView(index));
            }
        }
        int[] result = new int[rows.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = rows.get(i);
        }
        return result;
    }

    /** The rows painted as selected: those the table has selected now. */
    public int[] getSelectedRowsForPaint() {
        // Unlike getOrRestoreSelectedRows, this never falls back to the kept rows.
        return super.getSelectedRows();
    }

    /** Selects again the rows selected before a refresh, then resumes the edit that was going on. */
    public void restoreSelectionAndCellEditor() {
        // Only an empty selection is restored, so a selection the user made after the refresh is
        // left alone. The rows are computed before the loop because each addition fires the
        // listener, which rewrites m_lastSelection.
        if (getSelectionModel().isSelectionEmpty()) {
            for (int row : getOrRestoreSelectedRows(null)) {
                getSelectionModel().addSelectionInterval(row, row);
            }
        }
        // The cell edit is restored whether or not any rows were selected again.
        super.restoreCellEditor();
    }

    // ---- life cycle

    public boolean isDisposed() {
        return m_disposed;
    }

    @Override
    public void destroy() {
        // Marks the table disposed and drops the kept rows before the superclass tears the table
        // down.
        m_disposed = true;
        m_lastSelection.clear();
        super.destroy();
    }
}
