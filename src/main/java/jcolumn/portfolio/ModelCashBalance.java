/*
 * Shows a currency row's session cash position size, formatted like PositionValueColumn, and 0 for
 * every other row; COLUMN is one shared instance.
 */
package jcolumn.portfolio;

import jclient.Contract2;
import jclient.RowItem;

import jcolumn.AbstractPositionColumn;
import jcolumn.Column;

import jfix.SecType;

/**
 * The cash a model holds in the row: the size of the session's cash position when the row's
 * contract is a currency, nothing for other rows. // guess: a model's cash shows as its currency rows
 */
public class ModelCashBalance extends Column {
    /** guess: no file gives the column's id */
    public static final int ID = 3059;

    public static final ModelCashBalance COLUMN = new ModelCashBalance();

    public ModelCashBalance() {
        // The id serves as the title id too, though getHeaderText supplies the header text itself.
        super(ID, ID);
    }

    @Override
    public String getHeaderText() {
        return ji18n.Language.get("Cash_Balance");
    }

    @Override
    public Object getValue(RowItem row) {
        return AbstractPositionColumn.formatValue(value(row));
    }

    public double value(RowItem row) {
        Contract2 contract = row == null ? null : row.getContract();
        if (contract == null || contract.getSecType() != SecType.CASH) {
            // A null row, a missing contract or a non-CASH security type all yield 0, not the
            // Double.MAX_VALUE no-value marker.
            return 0;
        }
        return PositionValueColumn.positionSize(contract.getConid());
    }
}
