/*
 * Abstract base for the activity monitor's tables. It fixes the font type, builds a palette-styled
 * header, supplies no inline model and turns off scrolling to the selection after a sort.
 * Selection queries go through the restore helpers of CustomTable, while painting reads the live
 * JTable selection directly. Static helpers return a sparse model when there is one and set the
 * Portfolio or Classic theme on a table.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;
import feature.font.FontType;

import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.TableRow;

import jtable.basic.BasicTableHeader;
import jtable.basic.HeaderRenderer;
import jtable.inline.InlineModel;

import veldaren.plaf.FontTypeAware;
import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.Palette;

public abstract class ActivityMonitorTable extends CustomTable implements FontTypeAware {


    /**
     * False keeps the view where it is after a sort instead of moving it to the selected rows.
     */
    @Override
    public boolean scrollToSelectionAfterSorting() {
        return false;
    }


    /** The table's model when it is a sparse one; null otherwise. */
    static veldaren.table.sparse.SparseTableModel getTableModel(ActivityMonitorTable table) {
        return table.getModel() instanceof veldaren.table.sparse.SparseTableModel
                ? (veldaren.table.sparse.SparseTableModel) table.getModel() : null;
    }

    public static ActivityMonitorConfig config() {
        return control().getSettings().getTraderSettings().getActivityMonitorConfig();
    }


    @Override
    public FontType getFontType() {
        return FontType.ACTIVITY_MONITOR;
    }


    protected ActivityMonitorTable(PageTableModel model) {
        super(model);
    }


    @Override
    protected InlineModel<TableRow> createInlineModel() {
        return null;
    }


    /**
     * The header renderer has the noDistinctFg property, and the header takes its background and
     * separator colour from Palette. The trades execution summary table builds its header the same
     * way.
     */
    @Override
    protected BasicTableHeader createTableHeader() {
        BasicTableHeader tableHeader = new ActivityMonitorTableHeader(this);

        HeaderRenderer renderer = new HeaderRenderer();
        renderer.putClientProperty("noDistinctFg", Boolean.TRUE);
        tableHeader.setDefaultRenderer(renderer);

        tableHeader.setBackground(Palette.BACKGROUND);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR, Palette.SEPARATOR);
        return tableHeader;
    }


    @Override
    protected void restoreCellEditor() {
        // Restoring the cell editor also restores the selection, through the shared helper.
        restoreSelectionAndCellEditor();
    }


    /**
     * Both selection getters pass the JTable result through the getOrRestore helpers, so callers
     * can get a selection that was kept, not just the current one.
     */
    @Override
    public TableRow[] getSelectedRowObjects() {
        return getOrRestoreSelectedRowObjects(super.getSelectedRowObjects());
    }


    @Override
    public int[] getSelectedRows() {
        return getOrRestoreSelectedRows(super.getSelectedRows());
    }


    /**
     * Bypasses the overridden getSelectedRows, so painting shows only the JTable's current
     * selection and not what the restore helper would return.
     */
    @Override
    public int[] getSelectedRowsForPaint() {
        return super.getSelectedRows();
    }

    // guess: the two table setups of NavContextListener differ in the theme they are drawn with
    /** The monitor shows portfolio content: the table takes the portfolio theme. */
    static void applyPortfolioContext(ActivityMonitorTable table) {
        table.setThemeKey("Portfolio");
    }

    /** The monitor shows orders, trades, positions or executions: the classic theme. */
    static void applyOtherContext(ActivityMonitorTable table) {
        table.setThemeKey("Classic");
    }
}
