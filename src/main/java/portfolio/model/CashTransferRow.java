/*
 * A transfer row for cash; matches tells whether another transfer belongs in this row, by its
 * accounts and currency.
 */
package portfolio.model;

import jfix.DimensionTransfer;

import jutils.ArrayUtils;

import portfolio.TransferTableModel;

/**
 * The cash side of transfers between two accounts: one row per pair of accounts and currency.
 */
public class CashTransferRow extends TransferRow {
    public CashTransferRow(TransferTableModel model, DimensionTransfer transfer) {
        super(model, transfer);
    }

    /** The transfer moves cash between the same accounts in the same currency as this row's. */
    public boolean matches(DimensionTransfer other) {
        DimensionTransfer own = getTransfer();
        return ArrayUtils.equal(own.getFromAccount(), other.getFromAccount())
                && ArrayUtils.equal(own.getToAccount(), other.getToAccount())
                && ArrayUtils.equal(currencyOf(own), currencyOf(other));
    }

    private static String currencyOf(DimensionTransfer transfer) {
        // Without an asset, the transfer's symbol serves as its currency; otherwise the asset's
        // currency does. E.g. a transfer without an asset and with symbol X matches one whose
        // asset's currency is X, given equal accounts.
        return transfer.getAsset() == null ? transfer.getSymbol() : transfer.getAsset().getCurrency();
    }
}
