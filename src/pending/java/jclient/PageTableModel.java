package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.Column;
import jcolumn.Layout;
import jtable.layout.ActiveOrdersMode;

/**
 * The model of a page: its rows (tickers, orders, notes) shown under the columns of its layout,
 * the orders it lists and the trades reported for them. Kinds of pages (activity monitor, spread
 * panel, placeholder, ...) extend it and override what differs.
 */
public class PageTableModel extends AbstractTableModel {

    private final Layout m_layout;
    private final ActiveOrdersMode m_ordersMode;
    private final boolean m_editable;
    private final List<RowItem> m_rows = new ArrayList<RowItem>();
    private final TradeList m_trades = new TradeList();
    private final TradeListener m_tradeListener = new TradeEventListener(this);
    private String m_pageName = "";
    private CustomTable m_table;
    private boolean m_exporting;
    private boolean m_locked;

    public PageTableModel(Layout layout, ActiveOrdersMode ordersMode, boolean editable) {
        m_layout = layout;
        m_ordersMode = ordersMode;
        m_editable = editable;
    }

    /** The trades of the page; the page's trade listener adds to it. */
    public static TradeList accessTradeList(PageTableModel model) {
        return model.m_trades;
    }

    public TradeListener getTradeListener() {
        return m_tradeListener;
    }

    // ---- page

    public String getPageName() {
        return m_pageName;
    }

    public String getTitle() {
        return m_pageName;
    }

    public void setPageName(String name) {
        m_pageName = name;
    }

    public Layout getLayout() {
        return m_layout;
    }

    public ActiveOrdersMode getOrdersMode() {
        return m_ordersMode;
    }

    public boolean isEditable() {
        return m_editable && !m_locked;
    }

    public boolean isReadOnly() {
        return !m_editable;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    public boolean isTradingEnabled() {
        return m_editable && ClientApp.hasInstance() && ClientApp.getInstance().isOrderEntryEnabled();
    }

    public boolean isExporting() {
        return m_exporting;
    }

    public void setExporting(boolean exporting) {
        m_exporting = exporting;
    }

    // ---- table

    /** The table that shows this page; made on first use by {@link #createTable()}. */
    public CustomTable getTable() {
        if (m_table == null) {
            m_table = createTable();
        }
        return m_table;
    }

    public CustomTable createTable() {
        return new CustomTable(this);
    }

    public int getHeaderRows() {
        return 0;
    }

    @Override
    public int getRowCount() {
        return m_rows.size();
    }

    @Override
    public int getColumnCount() {
        return m_layout.getColumns().size();
    }

    public Column getColumn(int column, int row) {
        return m_layout.getColumns().get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return m_rows.get(row);
    }

    public RowItem getRow(int row) {
        return m_rows.get(row);
    }

    public List<RowItem> getRows() {
        return m_rows;
    }

    public boolean hasTickers() {
        for (RowItem row : m_rows) {
            if (row.isQuoteRow() && !Contract2.isEmpty(row.getContract())) {
                return true;
            }
        }
        return false;
    }

    public int addRow(RowItem row) {
        m_rows.add(row);
        int index = m_rows.size() - 1;
        fireTableRowsInserted(index, index);
        return index;
    }

    /** The index of the row for this row's contract, adding the row when there is none. */
    public int findOrCreateRow(RowItem row) {
        for (int i = 0; i < m_rows.size(); i++) {
            if (Contract2.isSame(m_rows.get(i).getContract(), row.getContract())) {
                return i;
            }
        }
        return addRow(row);
    }

    public void removeRow(int index) {
        m_rows.remove(index);
        fireTableRowsDeleted(index, index);
    }

    public void commitEdits() {
        if (m_table != null && m_table.isEditing()) {
            m_table.getCellEditor().stopCellEditing();
        }
    }

    // ---- orders and trades

    protected boolean acceptsOrder(SelectionModel order) {
        return !SelectionModel.isEmpty(order);
    }

    public void addOrder(SelectionModel order) {
        if (acceptsOrder(order)) {
            RowItem row = new RowItem(null);
            row.setContract(order.getContract());
            row.setOrder(order);
            addRow(row);
        }
    }

    protected void updateOrder(SelectionModel order) {
        for (int i = 0; i < m_rows.size(); i++) {
            if (m_rows.get(i).getOrder() == order) {
                fireTableRowsUpdated(i, i);
            }
        }
    }

    public void updateTrade(SelectionModel trade) {
        m_trades.updateTrade(trade);
        updateOrder(trade);
    }

    public void destroy() {
        m_rows.clear();
        m_trades.clear();
        m_table = null;
    }
}
