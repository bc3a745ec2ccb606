/*
 * A transfer row for an asset transfer; it adds nothing to TransferRow, so the row's class alone
 * marks its kind.
 */
package portfolio.model;

import jfix.DimensionTransfer;

import portfolio.TransferTableModel;

/**
 * A transfer of an asset (a position in a contract) between accounts.
 */
public class AssetTransferRow extends TransferRow {
    public AssetTransferRow(TransferTableModel model, DimensionTransfer transfer) {
        super(model, transfer);
    }
}
