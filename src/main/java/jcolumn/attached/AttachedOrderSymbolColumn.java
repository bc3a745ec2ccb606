/*
 * Shows a row's order contract as formatted text. On an edit, it sets a picked contract on the
 * order and passes that contract to the quote listener. The constructor runs SymbolColumnInit on
 * the new column, and the private listener, field and editor are set from outside only through the
 * static setters. RECENT_SYMBOLS is one static list shared by every instance and returned as is by
 * getRecentSymbols.
 */
package jcolumn.attached;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellEditor;

import jclient.Contract2;
import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.OrderColumn;
import jcolumn.style.ContractFormatter;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import trader.common.data.ContractUpdateCallback;
import trader.configuration.data.QuoteElement;

import veldaren.SymbolInputField;

/**
 * The contract of the attached order of a row, edited in a symbol field that offers the symbols
 * entered before; the last ten entered are kept for all attached-order tables.
 */
public class AttachedOrderSymbolColumn extends OrderColumn {

    /** The symbols entered last, oldest first, at most ten. */
    private static final List<QuoteElement> RECENT_SYMBOLS = new ArrayList<QuoteElement>();

    /**
     * Must be set before the first contract is picked, since setCellValue calls it without a null
     * check.
     */
    private ContractUpdateCallback m_quoteListener;
    private SymbolInputField m_symbolField;
    private MiscCellEditor m_symbolEditor;

    public AttachedOrderSymbolColumn(int id, int titleId) {
        super(id, titleId);
        new SymbolColumnInit(this).run();
    }

    static List<QuoteElement> getRecentSymbols() {
        return RECENT_SYMBOLS;
    }

    static void setQuoteListener(AttachedOrderSymbolColumn column, ContractUpdateCallback listener) {
        column.m_quoteListener = listener;
    }

    static void setSymbolField(AttachedOrderSymbolColumn column, SymbolInputField field) {
        column.m_symbolField = field;
    }

    static SymbolInputField getSymbolField(AttachedOrderSymbolColumn column) {
        return column.m_symbolField;
    }

    static void setSymbolEditor(AttachedOrderSymbolColumn column, MiscCellEditor editor) {
        column.m_symbolEditor = editor;
    }

    /** The text of the order's contract. */
    @Override
    public Object getValue(RowItem row) {
        SelectionModel order = row.getOrder();
        return order == null ? null : ContractFormatter.format(order.getContract(), null, false);
    }

    @Override
    public boolean isEditable(RowItem row) {
        // Any row with an order may be edited, sent or not, unlike the side column.
        return row.getOrder() != null;
    }

    /**
     * Takes a picked contract as the order's contract; the quote listener then adds it to the
     * symbol field and to the recent symbols.
     */
    @Override
    public void setCellValue(TableView view, Object row, Object value) {
        SelectionModel order = ((RowItem) row).getOrder();
        // Only a QuoteElement that stands for a contract is taken; other values, null included,
        // leave the order unchanged.
        if (order == null || !(value instanceof QuoteElement) || !((QuoteElement) value).isContract()) {
            return;
        }
        Contract2 contract = ((QuoteElement) value).getContract();
        order.setContract(contract);
        // The order already holds the new contract when the listener is told.
        m_quoteListener.onContract(contract);
    }

    @Override
    public TableCellEditor getCellEditor(TableView view, Object row) {
        return m_symbolEditor;
    }
}
