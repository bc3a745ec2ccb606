/*
 * Shows the session's orders in a six-column Swing table, keeping only those a portfolio RowFilter
 * accepts for the current filter text. The rows are a list rebuilt by refresh, which both the
 * constructor and setFilterText call. The inner model reads that list for the row count and the
 * cells, and is told after each rebuild to redraw everything. getOrder returns the order at a
 * model row index.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The session's orders a portfolio orders list shows: those its filter keeps for the list's filter
 * text (refresh reads the orders again).
 */
public class OrdersTable extends JTable {
    /**
     * The column names, in the order getValueAt serves the cells.
     */
    private static final String[] COLUMNS = { "Symbol", "Action", "Quantity", "Type", "Limit", "Status" };

    private final portfolio.RowFilter m_filter;
    private final List<SelectionModel> m_rows = new ArrayList<SelectionModel>();
    private String m_filterText = "";

    public OrdersTable(portfolio.RowFilter filter) {
        m_filter = filter;
        setModel(new Model());
        refresh();
    }

    /** The text the orders are filtered by (its words go to the filter). */
    public void setFilterText(String text) {
        // Null is taken as empty text, so refresh always hands the tokenizer a string.
        m_filterText = text == null ? "" : text;
        refresh();
    }

    /** Reads the session's orders again and keeps those the filter accepts. */
    public void refresh() {
        m_rows.clear();
        ClientApp app = ClientApp.getInstance();
        // Without an application instance, the table is left empty.
        if (app != null) {
            for (SelectionModel order : app.getOrderManager().getOrders()) {
                // A null filter keeps every order. Otherwise each order is tested with its own
                // Tokenizer over the filter text, split on spaces.
                if (m_filter == null || m_filter.accept(new jfix.Tokenizer(m_filterText, " "), order)) {
                    m_rows.add(order);
                }
            }
        }
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    /** The order of the row. */
    public SelectionModel getOrder(int row) {
        return m_rows.get(row);
    }

    private final class Model extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return m_rows.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            SelectionModel order = m_rows.get(row);
            switch (column) {
                case 0: return order.getSymbol();
                case 1: return order.isBuy() ? "BUY" : "SELL";
                case 2: return order.getQuantity();
                case 3: return order.getOrderType();
                // A limit of Double.MAX_VALUE is shown as an empty cell instead of a number.
                case 4: return order.getLimitPrice() == Double.MAX_VALUE ? "" : String.valueOf(order.getLimitPrice());
                // Column 5, and any index past it, shows the order's state.
                default: return order.getState();
            }
        }
    }
}
