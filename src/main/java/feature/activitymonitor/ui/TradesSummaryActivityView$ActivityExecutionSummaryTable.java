/*
 * Execution summary table made to match the activity monitor tables. It uses the same font type
 * and the same palette-styled header, and the same selection overrides as ActivityMonitorTable.
 * Its layout action opens the layout configuration for the trades layout id.
 */
package feature.activitymonitor.ui;

import feature.configure.plugins.generic.GenericPlugins;
import feature.font.FontType;

import jclient.TableRow;

import talrenex.ExecutionSummaryModel;
import talrenex.ExecutionSummaryTable;

import jtable.basic.BasicTableHeader;
import jtable.basic.HeaderRenderer;

import veldaren.plaf.FontTypeAware;
import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.Palette;

import trader.common.tag.Tags;

class TradesSummaryActivityView$ActivityExecutionSummaryTable extends ExecutionSummaryTable implements FontTypeAware {


    public TradesSummaryActivityView$ActivityExecutionSummaryTable(ExecutionSummaryModel model) {
        super(model);
    }


    @Override
    public FontType getFontType() {
        return FontType.ACTIVITY_MONITOR;
    }

    @Override
    protected BasicTableHeader createTableHeader() {
        // Built like the ActivityMonitorTable header: a renderer with noDistinctFg, a palette
        // background and a palette separator colour, but with its own header class.
        BasicTableHeader tableHeader = new ExecutionSummaryTableHeader(this);

        HeaderRenderer renderer = new HeaderRenderer();
        renderer.putClientProperty("noDistinctFg", Boolean.TRUE);
        tableHeader.setDefaultRenderer(renderer);

        tableHeader.setBackground(Palette.BACKGROUND);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR, Palette.SEPARATOR);
        return tableHeader;
    }


    @Override
    public void onLayout() {
        m_control.getConfigurationManager().open(GenericPlugins.LAYOUT, Tags.TRADES.id(), getFrame());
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


    @Override
    public int[] getSelectedRowsForPaint() {
        // Bypasses the overridden getSelectedRows, so painting shows only the current JTable
        // selection.
        return super.getSelectedRows();
    }
}
