/*
 * Computes a row's position value and formats it through AbstractPositionColumn.formatValue for
 * display, while value returns it raw. positionSize sums the PortfolioType.IB portfolio's
 * positions in one conid and is shared with ModelCashBalance.
 */
package jcolumn.portfolio;

import jclient.Contract2;
import jclient.RowItem;
import jclient.record.KeepAlivePreference;

import jcolumn.AbstractPositionColumn;
import jcolumn.Column;

/**
 * The value of the session's position in the row's contract: size x multiplier x price (the
 * last, else the midpoint, else the close). Double.MAX_VALUE when the price is not known.
 */
public class PositionValueColumn extends Column {
    /** guess: no file gives the column's id */
    public static final int ID = 3058;

    public PositionValueColumn() {
        super(ID, ID);
    }

    @Override
    public String getHeaderText() {
        return ji18n.Language.get("Position_Value");
    }

    @Override
    public Object getValue(RowItem row) {
        return AbstractPositionColumn.formatValue(value(row));
    }

    public double value(RowItem row) {
        // Only positions that have a market value count, and only those of the client's current
        // account whose account spec model display name equals the row's model code; a null spec
        // is passed on as a null model.
        if (row instanceof jclient.PositionRow) { // a model's row (CalendarPanel.saveValueSnapshot): the current account's positions held in the model
            double sum = 0;
            for (app.risk.DebugFlags position : jalrotor.PortfolioType.IB.portfolio().getPositions()) {
                Contract2 c = jclient.ClientApp.getInstance().getContractCache().find(position.getConid());
                jalrotor.def.AccountSpec spec = position.getAccountSpec();
                if (position.hasMarketValue() && jclient.ClientApp.getInstance().currentAccount().equals(position.getAccountCode())
                        && jalrotor.def.AccountSpec.displayName(spec == null ? null : spec.getModel()).equals(((jclient.PositionRow) row).modelCode()))
                    sum += position.getValue() * (c != null && c.getMultiplier() > 0 ? c.getMultiplier() : 1);
            }
            return sum;
        }
        Contract2 contract = row == null ? null : row.getContract();
        if (contract == null) {
            return Double.MAX_VALUE;
        }
        double size = positionSize(contract.getConid());
        // A flat position gives 0 without a price lookup, so a missing price does not matter in
        // that case.
        if (size == 0) {
            return 0;
        }
        double price = AbstractPositionColumn.getPrice(contract, contract, KeepAlivePreference.CACHE_IS_OK, false);
        if (price == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        double multiplier = contract.getMultiplier() > 0 ? contract.getMultiplier() : 1;
        // For example, size 10, multiplier 100 and price 2.5 give 2500; a multiplier of 0 or below
        // counts as 1.
        return size * multiplier * price;
    }

    /** The size of the session's positions held here in the contract (summed over the accounts). */
    static double positionSize(int conid) {
        double size = 0;
        for (app.risk.DebugFlags position : jalrotor.PortfolioType.IB.portfolio().getPositionsByConid(conid)) {
            size += position.getSize();
        }
        return size;
    }
}
