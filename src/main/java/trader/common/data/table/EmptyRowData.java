/*
 * A RowItem with no contract that says it wants no market data, so PairedTableModel.subscribeRow
 * skips it.
 */
package trader.common.data.table;

import jclient.RowItem;

/**
 * A row of a paired table that shows nothing (a filler row): no contract, no market data.
 */
public class EmptyRowData extends RowItem {

    public EmptyRowData() {
        super(null);
    }

    @Override
    public boolean wantsMarketData() {
        return false;
    }
}
