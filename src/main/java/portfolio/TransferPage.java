/*
 * Builds the transfer page's table: columns() makes the account, symbol and amount columns, the
 * constructor gives them to a new TransferTableModel, and onTransfer hands each transfer to a
 * TransferRequestListener bound to this page, which keeps the rows. rowComparator exposes the
 * shared row ordering.
 */
package portfolio;

import java.util.Comparator;

import jalrotor.models.Callback;

import jclient.RowItem;

import jfix.DimensionTransfer;

import jtable.basic.ColumnList;

/**
 * The portfolio's transfer page: the transfers between accounts as rows (cash transfers first,
 * then asset transfers). Each transfer sent or answered goes to onTransfer; null clears them.
 */
public class TransferPage {
    /**
     * One comparator instance, shared by all pages.
     */
    private static final Comparator<RowItem> ROW_COMPARATOR = new RowTypeComparator();

    private final TransferTableModel tableModel;
    /**
     * Field initializers run before the constructor body, so this listener is built while
     * tableModel is still unset, and its own constructor must not reach the table.
     */
    private final Callback<DimensionTransfer> listener = new TransferRequestListener(this);

    public TransferPage(ColumnList columns) {
        tableModel = new TransferTableModel(columns);
    }

    public TransferTableModel getTableModel() {
        return tableModel;
    }

    /** Shows the transfer (a row for it); null removes every transfer row. */
    public void onTransfer(DimensionTransfer transfer) {
        listener.execute(transfer);
    }

    static Comparator<RowItem> rowComparator() {
        return ROW_COMPARATOR;
    }

    /** The page's columns: each transfer's accounts, symbol and amount. */
    public static ColumnList columns() {
        ColumnList columns = new ColumnList();
        columns.add(new Column("Account", DimensionTransfer::describeAccounts));
        columns.add(new Column("Symbol", DimensionTransfer::getSymbol));
        columns.add(new Column("Amount", DimensionTransfer::getAmount));
        return columns;
    }

    /** A column showing what the function reads of the row's transfer. */
    private static class Column extends jtable.basic.NonEditableColumn<RowItem, TransferTableModel> {
        private final String key;
        private final java.util.function.Function<DimensionTransfer, Object> value;

        Column(String key, java.util.function.Function<DimensionTransfer, Object> value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String getHeaderText() {
            return ji18n.Language.get(key);
        }

        @Override
        public Object getValue(TransferTableModel view, RowItem row) {
            // Every row of the table must be a TransferRow, or this cast throws
            // ClassCastException.
            return value.apply(((portfolio.model.TransferRow) row).getTransfer());
        }

        /**
         * The renderer component must be a JLabel; String.valueOf turns a null value into the text
         * "null".
         */
        @Override
        public void configureRenderer(TransferTableModel view, RowItem row, java.awt.Component component, boolean selected, boolean focused) {
            ((javax.swing.JLabel) component).setText(String.valueOf(getValue(view, row)));
        }
    }
}
