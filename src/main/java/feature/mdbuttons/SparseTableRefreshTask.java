/*
 * Refreshes one MarketDataRow of a SparseTable. For a row with a non-null contract that wants
 * market data, the task reads the record with the table's keep-alive preference. When the record
 * holds usable data, it refreshes the overline of this row only. If the table implements
 * AccessLevelListener, the table is registered on the contract. The row falls back to
 * FeatureFlags.updateRow when the handled flag is not set.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.MarketDataRow;
import jclient.OrderDetails;
import jclient.record.AccessLevelListener;
import jclient.record.KeepAlivePreference;

import jtable.basic.RowTableModel;

import veldaren.table.sparse.SparseTable;

final class SparseTableRefreshTask
    implements Runnable
{
    final SparseTable table;
    final MarketDataRow row;


    SparseTableRefreshTask(
        final SparseTable table,
        final MarketDataRow row)
    {
        super();
        this.table = table;
        this.row = row;
    }


    @Override
    public void run()
    {
        final RowTableModel model = table.getModel();
        Contract c = row.getContract();
        // b starts as "contract is null". With FeatureFlags.disabled set, this value alone decides
        // whether updateRow runs.
        boolean b = Contract.isNull(c);

        if (!FeatureFlags.disabled)
        {
            if (!b)
            {
                b = row.wantsMarketData();

                if (b)
                {
                    final KeepAlivePreference sr =
                        FeatureFlags.keepAliveFor(table, row);
                    final OrderDetails orderDetails = c.getMarketData().getRecord(sr);

                    if (!FeatureFlags.isHandled())
                    {
                        // Snapshot-only rows need a snapshot; other rows accept streaming data or
                        // a snapshot. Example: a row that is not snapshot-only, whose record has
                        // no market data but has a snapshot, gets b true and a refresh.
                        if (row.isSnapshotOnly())
                        {
                            b = orderDetails.hasSnapshot();
                        }
                        else
                        {
                            b = orderDetails.hasMarketData() || orderDetails.hasSnapshot();
                        }

                        if (b)
                        {
                            // The cast assumes the row is also a RowItem. Only this row's overline
                            // is refreshed, not the whole table's.
                            table.refreshOverline((jclient.RowItem) row);
                        }
                    }

                    if (table instanceof AccessLevelListener)
                    {
                        FeatureFlags.addListener(c, table);
                    }
                }
            }
            // The readiness result is discarded; only isHandled() gates the fallback update.
            b = FeatureFlags.isHandled();
        }

        if (!b)
        {
            FeatureFlags.updateRow(row, table, model);
        }
    }
}
