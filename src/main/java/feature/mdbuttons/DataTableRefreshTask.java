/*
 * Refreshes one MarketDataRow of a DataTable. For a row with a non-null contract that wants market
 * data, the task reads the record using the table's keep-alive preference. When the record holds
 * usable data, it refreshes every MARKET_DATA overline of the table. If the table implements
 * AccessLevelListener, it is also registered on the row's contract. The row falls back to
 * FeatureFlags.updateRow when the handled flag is not set.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.MarketDataRow;
import jclient.OrderDetails;
import jclient.record.AccessLevelListener;
import jclient.record.KeepAlivePreference;

import jtable.basic.TableView;
import jtable.overline.OverlineDataType;

import trader.common.data.table.DataTable;

final class DataTableRefreshTask
    implements Runnable
{
    final DataTable table;
    final MarketDataRow row;


    DataTableRefreshTask(
        final DataTable table,
        final MarketDataRow row)
    {
        super();
        this.table = table;
        this.row = row;
    }


    @Override
    public void run()
    {
        final TableView model = table.getView();
        Contract c = row.getContract();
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
                        // Snapshot-only rows count as ready only once a snapshot exists, while
                        // other rows accept either streaming data or a snapshot. For example, a
                        // snapshot-only row whose record has market data but no snapshot leaves b
                        // false, and no refresh happens.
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
                            // Refreshes the market data overlines of the whole table, not just
                            // this row's.
                            table.refreshOverlines(OverlineDataType.MARKET_DATA);
                        }
                    }

                    // Registration happens for every row that wants market data, whether or not
                    // data was present above.
                    if (table instanceof AccessLevelListener)
                    {
                        FeatureFlags.addListener(
                            row.getContract(),
                            (AccessLevelListener) table);
                    }
                }
            }
            // The readiness value computed above is discarded here; only isHandled() gates the
            // fallback update.
            b = FeatureFlags.isHandled();
        }

        if (!b)
        {
            FeatureFlags.updateRow(row, table, model);
        }
    }
}
