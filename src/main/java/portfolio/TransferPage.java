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
    private static final Comparator<RowItem> ROW_COMPARATOR = new RowTypeComparator();

    private final TransferTableModel tableModel;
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
}
