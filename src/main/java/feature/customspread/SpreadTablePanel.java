/*
 * Page table model set up for display only: no header rows, no default portfolio model, no cell
 * editors, refusing all selections and cells, and consuming mouse presses and releases. The table
 * it creates is disabled, unfocusable, without header column configuration, and padded by five
 * pixels each way.
 */
package feature.customspread;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;

import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.SelectionModel;

import jcolumn.Layout;

import pelbetec.selection.SelectionState;

import jtable.layout.ActiveOrdersMode;

import portfolio.PortfolioModel;

/** Read-only table model for the spread panel; it rejects selection, editing and mouse input. */
class SpreadTablePanel extends PageTableModel {

    final SpreadControl owner;

    SpreadTablePanel(
            SpreadControl owner, Layout preferences, ActiveOrdersMode smode, boolean editable) {
        super(preferences, smode, editable);
        this.owner = owner;
    }

    @Override
    public int getHeaderRows() {
        return 0;
    }

    @Override
    public CustomTable createTable() {
        CustomTable table =
                new CustomTable(this) {
                    // Empty override, so initiating a selection on the table does nothing.
                    protected void onInitiateSelection(SelectionState[] states) {
                    }
                };
        // initTable runs first, so the settings below are applied on top of its setup.
        initTable(table);
        table.setFocusable(false);
        table.setEnabled(false);
        table.supportHeaderColumnConfig(false);
        table.setHorizontalPadding(5);
        table.setVerticalPadding(5);
        return table;
    }

    @Override
    public boolean acceptsSelection(SelectionState[] states) {
        return false;
    }

    @Override
    protected PortfolioModel createDefaultModel() {
        return null;
    }

    @Override
    public boolean acceptsCell(SelectionModel model) {
        return false;
    }

    @Override
    public TableCellEditor getCellEditor(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public void onMousePressed(int row, int mappedColumn, MouseEvent e) {
        // Marks the press consumed, so handlers that check isConsumed skip it.
        e.consume();
    }

    @Override
    public void onMouseReleased(int row, int mappedColumn, MouseEvent e) {
        // Releases are consumed as well, so neither half of a click reaches handlers that check
        // isConsumed.
        e.consume();
    }
}
