/*
 * Keeps the models page's rows in two stores: a GroupedRowTable under one group, and a plain list
 * that backs the JTable's RowsModel. reload rebuilds both together and fires a data change.
 * InvestmentRows is a second table model over the same list, reading values and allocations from a
 * CalendarPanel.
 */
package portfolio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelManager;

import jclient.ClientApp;
import jclient.PositionRow;
import jclient.RowItem;
import jclient.TotalRow;

import jcolumn.portfolio.ModelCashBalance;

import ji18n.Language;

import jtable.row.GroupedRowTable;

import jutils.ArrayUtils;

/**
 * The investment models page of the portfolio window: one row per model of the current account
 * (its code, value and cash), the core row of the positions in no model, and the totals
 * row, grouped by models; refresh reads the models again.
 */
public class ModelsPage implements PortfolioPage {
    private static final String GROUP = CalendarPanel.MODELS_ROOT_ROW_LABEL;
    private static final String TOTAL_KEY = "totalTotalRow";

    private final GroupedRowTable rowTable = new GroupedRowTable();
    /**
     * Must stay in step with rowTable: the table model reads this list by index, while the totals
     * come from rowTable.
     */
    private final List<RowItem> rows = new ArrayList<RowItem>();
    private final RowsModel tableModel = new RowsModel();
    private final JTable table = new JTable(tableModel);

    private final RowModel rowModel = new RowModel() {
        @Override
        public void refresh() {
            ArrayUtils.runLater(ModelsPage.this::reload);
        }

        @Override
        public GroupedRowTable rowTable() {
            return rowTable;
        }
    };

    /**
     * A provider of a provider: each call of the inner lambda reads the current selection, and no
     * selected row gives null.
     */
    private final TablePanel tablePanel = () -> () -> {
        int row = table.getSelectedRow();
        // The view index is converted to a model index, so a sorted table still finds the right
        // list element.
        return row < 0 ? null : rows.get(table.convertRowIndexToModel(row));
    };

    public ModelsPage() {
        reload();
        models().requestAccountModels(new ModelRefresher(loaded -> reload())); // the account's models come from the server once
    }

    private static ModelManager models() {
        return ClientApp.getInstance().tradingSession().modelManager();
    }

    /** Builds the rows of the current account's models again. */
    void reload() {
        // Both stores are cleared first, so a reload replaces the rows instead of appending to
        // them.
        rowTable.clear();
        rows.clear();
        ModelManager models = models();
        for (String code : models.modelCodes()) {
            // The core code is skipped here and added after the loop, so the core row always
            // follows the model rows and precedes the total, whatever order modelCodes gives.
            if (AccountSpec.CORE.equals(code)) {
                continue;
            }
            add(code, new PositionRow(null, code, code)); // the model the row's actions name (CalendarPanel's AccountSpec of the row's modelName)
        }
        add(AccountSpec.CORE, new PositionRow(null, AccountSpec.CORE, CalendarPanel.INDEPENDENT_POSITIONS_LABEL));
        add(TOTAL_KEY, new TotalRow(null));
        tableModel.fireTableDataChanged();
    }

    private void add(String key, RowItem row) {
        rowTable.addRow(GROUP, key, row);
        rows.add(row);
    }

    @Override
    public TablePanel tablePanel() {
        return tablePanel;
    }

    @Override
    public JTable mainTable() {
        return table;
    }

    @Override
    public RowModel rowModel() {
        return rowModel;
    }

    @Override
    public Object currentTable() {
        return rowTable;
    }

    /** The investment's table of the models (not the core positions): value, the amount the user enters, its share of the amounts. */
    javax.swing.table.TableModel investment(CalendarPanel models) {
        return new InvestmentRows(models);
    }

    private class InvestmentRows extends AbstractTableModel {
        private final CalendarPanel models;
        private final List<PositionRow> shown = new ArrayList<PositionRow>();
        private final java.util.Map<PositionRow, Object> amounts = new java.util.HashMap<PositionRow, Object>();

        InvestmentRows(CalendarPanel models) {
            this.models = models;
            // Core rows and the total row are left out; the list is filtered once, so a later
            // reload does not change this model's rows.
            for (RowItem row : rows) {
                if (row instanceof PositionRow && !CalendarPanel.isCoreRow((PositionRow) row)) {
                    shown.add((PositionRow) row);
                }
            }
        }

        @Override
        public int getRowCount() {
            return shown.size();
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public String getColumnName(int column) {
            return Language.get(new String[] {"Model", "Value", "Amount", "Allocation"}[column]);
        }

        @Override
        public Object getValueAt(int row, int column) {
            PositionRow item = shown.get(row);
            double value = column == 1 ? models.getSignedValue(item) : models.getAllocation(item);
            // Column 2 shows the text the user typed, kept in amounts; a Double.MAX_VALUE from the
            // panel shows as an empty cell.
            return column == 0 ? item.modelName() : column == 2 ? amounts.get(item)
                    : value == Double.MAX_VALUE ? "" : jcolumn.AbstractPositionColumn.formatValue(value);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the amount column is editable, and only where the panel allows a change for
            // that row.
            return column == 2 && models.canChangeValue(shown.get(row), column);
        }

        @Override
        public void setValueAt(Object amount, int row, int column) {
            try {
                // The text is trimmed and parsed before the panel is told: " 1500 " sets the
                // amount to 1500.0, while "abc" leaves both the panel and the shown text
                // unchanged.
                models.updateAmount(shown.get(row), Double.parseDouble(String.valueOf(amount).trim()));
            } catch (NumberFormatException e) {
                return; // not an amount: the model's amount stays
            }
            // The raw text is stored, and the whole table is refreshed so every row's allocation
            // is read again.
            amounts.put(shown.get(row), amount);
            fireTableDataChanged();
        }
    }

    /** The rows as the page's table shows them: model, value, cash. */
    private class RowsModel extends AbstractTableModel {
        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int column) {
            return Language.get(column == 0 ? "Model" : column == 1 ? "Value" : "Cash");
        }

        @Override
        public Object getValueAt(int row, int column) {
            RowItem item = rows.get(row);
            if (column == 0) {
                // the model's name: ArrayUtils.selectRow finds a model's row by it
                return item instanceof PositionRow ? ((PositionRow) item).modelName() : Language.get("Total");
            }
            double value = 0;
            // A single loop serves both cases: the total sums what rowTable.totalsOf returns, any
            // other row sums itself alone. Model rows valued 100 and 250 give the total 350 in
            // column 1.
            for (Object each : item instanceof TotalRow ? (List<?>) rowTable.totalsOf(item) : List.of(item)) { // the Total row adds up the rows it totals (CalendarPanel.updateTotalRow)
                // Column 1 reads the position value column; column 2 reads the cash balance
                // column.
                value += column == 1 ? CalendarPanel.positionValueColumn.value((RowItem) each) : ModelCashBalance.COLUMN.value((RowItem) each);
            }
            return value == Double.MAX_VALUE ? "" : jcolumn.AbstractPositionColumn.formatValue(value);
        }
    }
}
