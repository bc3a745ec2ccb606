/*
 * Base of the transfer page's rows: pairs one transfer with the table that shows it.
 */
package portfolio.model;

import jclient.RowItem;

import jfix.DimensionTransfer;

import portfolio.TransferTableModel;

/**
 * A row of the transfer page: one transfer between accounts, in the page's table.
 */
public abstract class TransferRow extends RowItem {
    private final TransferTableModel model;
    private final DimensionTransfer transfer;

    protected TransferRow(TransferTableModel model, DimensionTransfer transfer) {
        super(null);
        this.model = model;
        this.transfer = transfer;
        // Only a transfer with an asset gives the row a contract; cash transfers may have none.
        if (transfer.getAsset() != null) {
            setContract(transfer.getAsset());
        }
    }

    public TransferTableModel getTransferTable() {
        return model;
    }

    public DimensionTransfer getTransfer() {
        return transfer;
    }
}
