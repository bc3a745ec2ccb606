/*
 * Scanner table used inside a sidecar scanner panel. Its columns are the base set minus the
 * indicator column and any extra columns set on it. It repaints the panel's header view after each
 * rendered cell and feeds layouts and selected row ranges to a ColumnModeTracker. Completed
 * updates are passed on to the owning panel.
 */
package scanner.sidecar;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;

import jclient.RowItem;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import pelbetec.selection.Context;

import jutils.BaseUtils;

import scanner.ScannerTabable;
import scanner.ScannerTable;

public class SidecarScannerTabTable extends ScannerTable {
    /**
     * Created with this table and disposed in destroy; it receives each applied layout and each
     * non-empty selection range.
     */
    private final ColumnModeTracker tableModel = new ColumnModeTracker(this);
    private Column indicatorColumn;
    private List<Column> extraColumns;

    public void setIndicatorColumn(Column indicatorColumn) {
        this.indicatorColumn = indicatorColumn;
    }

    public void setExtraColumns(List<Column> extraColumns) {
        this.extraColumns = extraColumns;
    }

    public ColumnModeTracker getTableModel() {
        return tableModel;
    }

    public SidecarScannerTabTable(Layout layout, ScannerTabable tabable) {
        super(layout, tabable);
    }

    @Override
    protected boolean isSortable() {
        return true;
    }

    @Override
    public Context getContext() {
        return Context.SIDECAR_SCANNER;
    }

    @Override
    public void onRender(JTable table, Component comp, RowItem row, Column column, int rowIdx, int colIdx,
            boolean inFocus, boolean rowIsSelected) {
        // The tabable is cast here without a type check, so this path assumes a
        // SidecarScannerPanel owner.
        super.onRender(table, comp, row, column, rowIdx, colIdx, inFocus, rowIsSelected);
        ((SidecarScannerPanel) getTabable()).getHeaderPanel().getView().repaint();
    }

    @Override
    protected void onReset() {
    }

    @Override
    public Columns buildColumns() {
        Columns cols = super.buildColumns();
        if (cols == null)
            return null;
        // Removals are made on cols.copy(), not on the list that super.buildColumns returned.
        cols = cols.copy();
        // Only a SidecarScannerPanel owner gets columns removed; other owners receive the full
        // copied list.
        if (getTabable() instanceof SidecarScannerPanel) {
            if (indicatorColumn != null)
                cols.removeById(indicatorColumn.getId());
            if (!BaseUtils.isEmpty(extraColumns)) {
                for (Column extCol : extraColumns) {
                    cols.removeById(extCol.getId());
                }
            }
        }
        return cols;
    }

    @Override
    public void notifyUpdateCompleted() {
        super.notifyUpdateCompleted();
        // A disposed table stops here, after the base class has already handled the update.
        if (this.isDisposed())
            return;
        if (!(getTabable() instanceof SidecarScannerPanel)) {
            BaseUtils.warning("scanner tabable should be instanceof SidecarScannerTabable, but it wasn't");
            return;
        }
        ((SidecarScannerPanel) getTabable()).onUpdateCompleted();
    }

    @Override
    public void applyLayout(Layout layout) {
        super.applyLayout(layout);
        tableModel.setLayout(layout);
    }

    @Override
    public void onSelectionChanged(JTable table, int rowStart, int rowEnd, boolean empty) {
        super.onSelectionChanged(table, rowStart, rowEnd, empty);
        // An empty selection leaves the tracker's last row range unchanged.
        if (empty)
            return;
        tableModel.setRowRange(rowStart, rowEnd);
    }

    @Override
    public void destroy() {
        // References are dropped and the tracker is disposed before the base teardown.
        indicatorColumn = null;
        extraColumns = null;
        tableModel.dispose();
        super.destroy();
    }
}
